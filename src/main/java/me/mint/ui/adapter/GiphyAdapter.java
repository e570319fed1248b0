/*
 * Shows Giphy results as animated GIF cells and broadcasts the chosen GIF when one is tapped.
 * Binding sizes the cell from the image's dimensions and shows a placeholder and progress bar. It
 * then fetches the bytes of the downsampled fixed-height rendition through the repository, decodes
 * them into a GifDrawable on the io scheduler and shows it on the main thread. Each holder keeps
 * its current Subscription, so a rebind cancels the previous download before starting another. On
 * a tap the holder sends the GIF id together with the GIF converted to a protobuf byte array.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import me.mint.R;
import me.mint.data.giphy.GiphyRepository;
import me.mint.giphy.api.model.GiphyGif;
import me.mint.giphy.api.model.GiphyImage;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiphyAdapter extends RecyclerView.Adapter {
    private final LocalBroadcastManager broadcastManager;
    private final GiphyRepository giphyHelper;
    private final LayoutInflater inflater;
    private final Context context;
    private final Resources resources;
    /**
     * Starts as an empty list, so getItemCount is zero before setGifs is called.
     */
    private List<GiphyGif> gifs = Collections.emptyList();

    public GiphyAdapter(Context context, LocalBroadcastManager bm, GiphyRepository giphyHelper) {
        this.context = context;
        resources = context.getResources();
        this.giphyHelper = giphyHelper;
        this.broadcastManager = bm;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void loadGif(GiphyViewHolder viewHolder, GiphyGif gif) {
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        String url = gif.getImages().getFixedHeightDownsampled().getUrl();

        // Matters for recycled holders: without it, a slow download for the previous gif could
        // finish later and overwrite the image just bound.
        if (viewHolder.subscription != null) {
            viewHolder.subscription.unsubscribe();
        }

        viewHolder.subscription = giphyHelper.fetchBytes(url)
                .filter(bytes -> bytes != null)
                .flatMap(bytes -> {
                    try {
                        Observable<GifDrawable> o = Observable.just(new GifDrawableBuilder()
                                .from(bytes)
                                .build());
                        return o;
                    } catch (IOException e) {
                        return Observable.error(e);
                    }
                })
                .filter(drawable -> drawable != null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(drawable -> {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            viewHolder.gifView.setImageDrawable(drawable);
                        },
                        throwable -> {
                            timber.log.Timber.e(throwable, "Caught error while loading gif");
                        });
    }

    /**
     * Computes the display size from the max preview height and the image's own width and height.
     * It then sets LinearLayout params, so the GIF view's parent must be a LinearLayout.
     */
    private void sizeGifView(GifImageView gifView, GiphyImage image) {
        com.google.android.gms.common.images.Size dimen = GiphyRepository.scaleToFill(
                resources.getDimension(R.dimen.max_gif_preview_height),
                image.getWidth(), image.getHeight());
        gifView.setLayoutParams(new LinearLayout.LayoutParams(dimen.getWidth(), dimen.getHeight()));
    }

    @Override
    public int getItemCount() {
        return gifs.size();
    }

    /**
     * Holds the caller's list object and sends no change notification.
     */
    public void setGifs(List<GiphyGif> gifs) {
        this.gifs = gifs;
    }

    public void bindGif(GiphyViewHolder viewHolder, int position) {
        GiphyGif gif = gifs.get(position);
        GiphyImage image = gif.getImages().getFixedHeightDownsampled();
        String id = gif.getId();

        // Reloads unless the view's tag equals the id last bound to this holder; on a new holder
        // gifId is null, so its first bind always loads.
        if (viewHolder.gifId == null || !viewHolder.gifId.equals(viewHolder.gifView.getTag())) {
            viewHolder.gifView.setImageResource(R.drawable.shape_photo_placeholder);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            sizeGifView(viewHolder.gifView, image);
            loadGif(viewHolder, gif);
            viewHolder.gifView.setTag(gif);
        } else {
            viewHolder.gifView.setTag(id);
        }
        // Stored after the check above, so the next bind of this holder compares against this
        // gif's id.
        viewHolder.gifId = id;
        viewHolder.gif = gif;
    }

    public GiphyViewHolder createGiphyViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_giphy, parent, false);
        return new GiphyViewHolder(view, broadcastManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGiphyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindGif((GiphyViewHolder) viewHolder, position);
    }

    static final class GiphyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final LocalBroadcastManager broadcastManager;

        @Bind(R.id.gif_view) GifImageView gifView;
        @Bind(R.id.progress_bar) ProgressBar progressBar;
        String gifId;
        GiphyGif gif;
        Subscription subscription;

        private GiphyViewHolder(View itemView, LocalBroadcastManager broadcastManager) {
            super(itemView);
            this.broadcastManager = broadcastManager;
            ButterKnife.bind(this, itemView);
            // Only the GIF view listens for taps, not the whole row.
            gifView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The id and gif come from the last bind; the GIF is turned into an entity and
            // serialised with MessageNano so it fits in a byte array extra.
            Intent intent = new Intent("broadcastSendGiphy");
            intent.putExtra("giphyId", gifId);
            byte[] gifEntity = com.google.protobuf.nano.MessageNano.toByteArray(GiphyRepository.toGifEntity(gif));
            intent.putExtra("giphyGifBlob", gifEntity);
            broadcastManager.sendBroadcast(intent);
        }
    }
}
