/*
 * Fills GiphyRepository's package-private @Inject fields from seven providers. The providers are
 * stored once, and injectMembers calls get() on each of them every time it runs, so unscoped
 * bindings yield new objects per injection.
 */
package me.mint.data.giphy;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.cache.SizeLimitedCache;
import me.mint.giphy.api.GiphyService;

import pl.droidsonroids.gif.GifDrawable;

public final class GiphyRepository_MembersInjector implements MembersInjector<GiphyRepository> {
  private final Provider<SizeLimitedCache<String, GifDrawable>> cacheProvider;
  private final Provider<ObservableValue<String>> ratingProvider;
  private final Provider<ObservableValue<Long>> limitProvider;
  private final Provider<ObservableValue<String>> apiKeyProvider;
  private final Provider<okhttp3.OkHttpClient> httpClientProvider;
  private final Provider<GiphyService> giphyServiceProvider;
  private final Provider<GifFileCache> fileCacheProvider;

  /**
   * The parameter order (cache, file cache, rating, limit, API key, client, service) differs from
   * the field order. Rating and API key share one type, so swapping those two arguments compiles
   * but injects the wrong values.
   */
  public GiphyRepository_MembersInjector(Provider<SizeLimitedCache<String, GifDrawable>> cacheProvider, Provider<GifFileCache> fileCacheProvider,
      Provider<ObservableValue<String>> ratingProvider, Provider<ObservableValue<Long>> limitProvider, Provider<ObservableValue<String>> apiKeyProvider,
      Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<GiphyService> giphyServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert fileCacheProvider != null;
    this.fileCacheProvider = fileCacheProvider;
    assert ratingProvider != null;
    this.ratingProvider = ratingProvider;
    assert limitProvider != null;
    this.limitProvider = limitProvider;
    assert apiKeyProvider != null;
    this.apiKeyProvider = apiKeyProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert giphyServiceProvider != null;
    this.giphyServiceProvider = giphyServiceProvider;
  }

  public static MembersInjector<GiphyRepository> create(Provider<SizeLimitedCache<String, GifDrawable>> cacheProvider,
      Provider<GifFileCache> fileCacheProvider, Provider<ObservableValue<String>> ratingProvider,
      Provider<ObservableValue<Long>> limitProvider, Provider<ObservableValue<String>> apiKeyProvider,
      Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<GiphyService> giphyServiceProvider) {
    return new GiphyRepository_MembersInjector(
        cacheProvider, fileCacheProvider, ratingProvider, limitProvider, apiKeyProvider, 
        httpClientProvider, giphyServiceProvider);
  }

  @Override
  public void injectMembers(GiphyRepository instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider throws, the earlier fields are already set
    // and the later ones remain unassigned.
    instance.drawableCache = cacheProvider.get();
    instance.fileCache = fileCacheProvider.get();
    instance.ratingProvider = ratingProvider.get();
    instance.limitProvider = limitProvider.get();
    instance.apiKeyProvider = apiKeyProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.giphyService = giphyServiceProvider.get();
  }
}
