/*
 * Searches for GIFs through GiphyService and downloads GIF data with OkHttp. Decoded GifDrawables
 * are kept in an in-memory size-limited cache keyed by URL, and raw bytes go to GifFileCache. Each
 * download method returns a cold Observable: subscribing builds and enqueues the call,
 * unsubscribing cancels it, and a flatMap reads the body, always closes it and decodes the bytes.
 * A drawable enters the memory cache only when the cache is supported and the data is at most
 * CACHE_MAX_SIZE bytes.
 */
package me.mint.data.giphy;

import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.Request;


import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.cache.SizeLimitedCache;
import me.mint.giphy.api.GiphyService;
import me.mint.giphy.api.model.GiphyGif;
import me.mint.giphy.api.model.GiphyImage;
import me.mint.giphy.api.model.GiphyImages;
import me.mint.giphy.api.model.response.GetGifSearchResponse;
import me.mint.giphy.proto.GiphyProtos.GifMessage;
import me.mint.giphy.proto.GiphyProtos.ImageMessage;
import me.mint.giphy.proto.GiphyProtos.ImagesMessage;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class GiphyRepository {
    
    /**
     * Keyed by request URL. When the cache is supported, the constructor's listener recycles each
     * drawable the cache hands to it.
     */
    @Inject SizeLimitedCache<String, GifDrawable> drawableCache;
    @Inject GifFileCache fileCache;
    /**
     * These three values are read with getValue() each time a search is subscribed, so a changed
     * rating, limit or API key applies to the next search.
     */
    @Inject ObservableValue<String> ratingProvider;
    @Inject ObservableValue<Long> limitProvider;
    @Inject ObservableValue<String> apiKeyProvider;
    
    @Inject okhttp3.OkHttpClient httpClient;
    
    @Inject GiphyService giphyService;
    
    public GiphyRepository(MintApp app) {
        // Injection must run first, because the next line reads drawableCache, which stays null
        // until the component fills it.
        app.getAppComponent().inject(this);
        
        // Without support, no listener is registered and cacheDrawable never stores anything.
        if (drawableCache.isSupported()) {
            drawableCache.setListener((drawable) -> {
                timber.log.Timber.d("recycling gif drawable %s", drawable);
                recycleDrawable(drawable);
            });
        }
    }
    
    public static com.google.android.gms.common.images.Size scaleToFit(float maxSize, int intrinsicWidth, int intrinsicHeight) {
        // The ratio comes from the width alone, so the height keeps the aspect ratio and may
        // exceed maxSize. For example, maxSize 200 with 100x300 gives a ratio of 2.0 and a size of
        // 200x600. The casts truncate toward zero.
        float ratio = maxSize / intrinsicWidth;
        return new com.google.android.gms.common.images.Size((int) (intrinsicWidth * ratio), (int) (intrinsicHeight * ratio));
    }

    public static com.google.android.gms.common.images.Size scaleToFill(float minSize, int intrinsicWidth, int intrinsicHeight) {
        // Here the height sets the ratio: minSize 100 with 300x200 gives a ratio of 0.5 and a size
        // of 150x100.
        float ratio = minSize / intrinsicHeight;
        return new com.google.android.gms.common.images.Size((int) (intrinsicWidth * ratio), (int) (intrinsicHeight * ratio));
    }
    
    public static GifMessage toGifEntity(GiphyGif gif) {
        // The gif, its images and each rendition read must be non-null, since every getter is
        // called directly. slug takes the gif's URL.
        GifMessage gifEntity = new GifMessage();
        gifEntity.id = gif.getId();
        gifEntity.type = gif.getType();
        gifEntity.slug = gif.getUrl();
        gifEntity.images = toImagesEntity(gif.getImages());

        return gifEntity;
    }
    
    private static ImageMessage toImageEntity(GiphyImage image) {
        ImageMessage imageMessage = new ImageMessage();
        imageMessage.url = image.getUrl();
        imageMessage.width = image.getWidth();
        imageMessage.height = image.getHeight();
        imageMessage.size = image.getSize();

        return imageMessage;
    }

    private static ImagesMessage toImagesEntity(GiphyImages images) {
        ImagesMessage imagesMessage = new ImagesMessage();
        imagesMessage.fixedHeightStill = toImageEntity(images.getFixedHeight());
        imagesMessage.fixedHeight = toImageEntity(images.getFixedHeightDownsampled());
        imagesMessage.fixedHeightDownsampled = toImageEntity(images.getOriginal());
        imagesMessage.downsizedLarge = toImageEntity(images.getDownsizedLarge());

        return imagesMessage;
    }
    
    /**
     * 10485760 is 10 × 1024 × 1024. It is compared with byte lengths and with the size recorded
     * for a rendition.
     */
    private static final long CACHE_MAX_SIZE = 10485760L;
    
    private void cacheDrawable(String url, byte[] bytes, GifDrawable drawable) {
        // The limit is inclusive: 10485760 bytes are cached and 10485761 are not. An uncached
        // drawable is left to the caller.
        if (drawableCache.isSupported() && bytes.length <= CACHE_MAX_SIZE) {
            drawableCache.put(url, drawable);
        }
    }
    
    public static String previewUrl(GifMessage gifEntity) {
        // Example: a fixedHeightDownsampled size of 12000000 counts as large, so downsizedLarge is
        // used when it has a URL, and fixedHeight otherwise. A size of 5000000 uses
        // fixedHeightDownsampled. The chosen rendition must be non-null.
        boolean isLarge = isLargeGif(gifEntity);
        ImageMessage image;
        if (isLarge) {
            if (gifEntity.images.downsizedLarge != null && gifEntity.images.downsizedLarge.url != null) {
                image = gifEntity.images.downsizedLarge;
            } else {
                image = gifEntity.images.fixedHeight;
            }
        } else {
            image = gifEntity.images.fixedHeightDownsampled;
        }
        return image.url;
    }
    
    /**
     * A decode failure only goes to timber.log.Timber.b, and callers still emit the bytes.
     */
    private void cacheBytesForPreview(String url, byte[] bytes) {
        // The recycle test below is the exact negation of the caching test in cacheDrawable, so
        // the decoded drawable ends up either in the cache or recycled. Change both tests
        // together.
        try {
            GifDrawable drawable = new GifDrawableBuilder().from(bytes).build();
            cacheDrawable(url, bytes, drawable);
            if (!drawableCache.isSupported() || bytes.length > CACHE_MAX_SIZE) {
                recycleDrawable(drawable);
            }
        } catch (IOException e) {
            timber.log.Timber.e(e, "cacheGifBytesForPreview");
        }
    }
    
    private static boolean isLargeGif(GifMessage gifEntity) {
        return gifEntity.images.fixedHeightDownsampled.size > CACHE_MAX_SIZE;
    }
    
    private void recycleDrawable(GifDrawable drawable) {
        // Null-safe, and a drawable that is already recycled is skipped, so a second call does
        // nothing.
        if (drawable != null && !drawable.isRecycled()) {
            drawable.recycle();
        }
    }
    
    public Observable<Void> clearCache() {
        // Runs only on subscription and emits one null item; with an unsupported cache it does
        // nothing else. Drawables are recycled before clear() drops the references to them.
        return Observable.fromCallable(() -> {
            if (drawableCache.isSupported()) {
                for (GifDrawable drawable : drawableCache.values()) {
                    recycleDrawable(drawable);
                }
                drawableCache.clear();
                timber.log.Timber.d("clearCache");
            }
            return null;
        });
    }
    
    public Observable<GetGifSearchResponse> searchGifs(String query) {
        return Observable.create((subscriber) -> {
            // The limit is narrowed from Long with intValue() and the offset is always 0, so only
            // the first page is requested. Unsubscribing does not cancel this call; the
            // isUnsubscribed checks only drop its result.
            giphyService.getGifsSearchCall(query, limitProvider.getValue().intValue(), 0, ratingProvider.getValue(), apiKeyProvider.getValue())
                    .enqueue(new retrofit2.Callback<GetGifSearchResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<GetGifSearchResponse> call, retrofit2.Response<GetGifSearchResponse> response) {
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }

                            // A non-2xx response becomes an HttpException carrying the response,
                            // with no item emitted.
                            if (response.isSuccessful()) {
                                subscriber.onNext(response.body());
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new retrofit2.adapter.rxjava.HttpException(response));
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<GetGifSearchResponse> call, Throwable t) {
                            if (subscriber.isUnsubscribed()) {
                                return;
                            }
                            subscriber.onError(t);
                        }
                    });
        });
    }
    
    public Observable<byte[]> fetchGifBytes(GifMessage gifEntity) {
        // originalUrl is the fixedHeight rendition, which serves as the first fallback when the
        // preview is not cached.
        final String url = previewUrl(gifEntity);
        final String originalUrl = gifEntity.images.fixedHeight.url;
        return Observable.create((Subscriber<? super Response> subscriber) -> {
            // FORCE_CACHE makes OkHttp answer only from its disk cache. A miss comes back as an
            // unsuccessful 504 response rather than as a network request.
            okhttp3.Call call = httpClient.newCall(
                    new Request.Builder().url(url).cacheControl(okhttp3.CacheControl.FORCE_CACHE).build());

            // The cancel hook is registered before enqueue, so unsubscribing at any later point
            // cancels the call.
            subscriber.add(Subscriptions.create(CallCancelAction.of(call)));

            call.enqueue(new Callback() {
                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            });
            }).flatMap((response) -> {
                // On a cache hit, the whole body is read into memory, decoded for the preview
                // cache and emitted. The finally block closes the body even when reading fails.
                if (response.isSuccessful()) {
                    try {
                        byte[] bytes = response.body().bytes();
                        cacheBytesForPreview(url, bytes);
                        return Observable.just(bytes);
                    } catch (IOException e) {
                        return Observable.error(e);
                    } finally {
                        response.body().close();
                    }
                }
                response.body().close();
                // On a miss, two network fetches run in sequence, first fixedHeight and then the
                // preview URL, so a subscriber can receive two items. concat starts the second
                // fetch only after the first completes, and an error in the first ends the stream.
                return Observable.concat(fetchBytes(originalUrl), fetchBytes(url));
            });
    }
    
    public Observable<GifDrawable> loadDrawable(String url) {
        // The memory check happens when loadDrawable is called, not on subscription. A hit is
        // emitted without any request.
        if (drawableCache.isSupported() && drawableCache.containsKey(url)) {
            return Observable.just(drawableCache.get(url));
        }

        return Observable.create((Subscriber<? super Response> subscriber) -> {
            // A maxAge of 365 days plus an unlimited maxStale lets OkHttp use any stored response,
            // however old, and go to the network only when nothing usable is stored.
            okhttp3.Call call = httpClient.newCall(new Request.Builder()
                .cacheControl(new okhttp3.CacheControl.Builder()
                    .maxAge(365, TimeUnit.DAYS)
                    .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
                    .build())
                .url(url)
                .build());

            subscriber.add(Subscriptions.create(CallCancelActionC.of(call)));

            call.enqueue(new Callback() {
                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            });
        }).flatMap((response) -> {
            if (response.isSuccessful()) {
                try {
                    byte[] bytes = response.body().bytes();
                    // A decode failure fails the stream with IOException. In fetchBytes the same
                    // failure is only passed to timber.log.Timber.b.
                    GifDrawable drawable = new GifDrawableBuilder().from(bytes).build();

                    // Drawables over CACHE_MAX_SIZE bytes are still emitted but are neither cached
                    // nor recycled here, so the subscriber owns them.
                    cacheDrawable(url, bytes, drawable);
                    return Observable.just(drawable);
                } catch (IOException e) {
                    return Observable.error(e);
                } finally {
                    response.body().close();
                }
            }
            response.body().close();
            // An unsuccessful response emits one null item instead of an error.
            return Observable.just(null);
            });
    }
    
    /**
     * Uses the same cache policy as loadDrawable but emits raw bytes. Each successful download is
     * also decoded once to fill the drawable cache.
     */
    public Observable<byte[]> fetchBytes(String url) {
        return Observable.create((Subscriber<? super Response> subscriber) -> {
            okhttp3.Call call = httpClient.newCall(new Request.Builder()
                    .cacheControl(new okhttp3.CacheControl.Builder()
                            .maxAge(365, TimeUnit.DAYS)
                            .maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS)
                            .build())
                    .url(url)
                    .build());

            subscriber.add(Subscriptions.create(CallCancelActionB.of(call)));

            call.enqueue(new Callback() {
                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            });
        }).flatMap((response) -> {
            if (response.isSuccessful()) {
                try {
                    byte[] bytes = response.body().bytes();

                    cacheBytesForPreview(url, bytes);
                    return Observable.just(bytes);
                } catch (IOException e) {
                    return Observable.error(e);
                } finally {
                    response.body().close();
                }
            }
            response.body().close();
            return Observable.just(null);
        });
    }
    
    public Observable<Boolean> ensureCached(String url) {
        // The file check runs when ensureCached is called; a file that is present emits true with
        // no download.
        if (fileCache.exists(url)) {
            return Observable.just(true);
        }
        // Emits the result of fileCache.save for the downloaded bytes.
        return fetchBytes(url).flatMap((bytes) -> fileCache.save(url, bytes));
    }
    
    public Observable<Boolean> removeCached(String url) {
        return fileCache.remove(url);
    }
    
}
