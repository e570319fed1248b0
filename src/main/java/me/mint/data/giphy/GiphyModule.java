/*
 * Dagger module providing the GIF memory cache, the GIF file cache, GiphyRepository and a separate
 * OkHttp client. Each method builds a new object per call, and nothing here is scoped.
 */
package me.mint.data.giphy;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import me.mint.MintApp;
import me.mint.data.cache.GifCache;
import me.mint.data.cache.SizeLimitedCache;
import me.mint.data.http.HttpModule;
import me.mint.utils.MemoryUtils;

import pl.droidsonroids.gif.GifDrawable;

@Module
public class GiphyModule {
    
    @Provides
    SizeLimitedCache<String, GifDrawable> provideDrawableCache() {
        return new GifCache(MemoryUtils.getTenPercentOfMaxMemory());
    }
    
    @Provides
    GifFileCache provideGifFileCache(Application app) {
        // The cast requires the bound Application to be a MintApp. Files go in the private
        // gif_cache directory.
        return new GifFileCache((MintApp)app, "gif_cache");
    }
    
    @Provides
    GiphyRepository provideGiphyRepository(Application app) {
        return new GiphyRepository((MintApp)app);
    }
    
    @Provides
    okhttp3.OkHttpClient provideGifHttpClient(Application app) {
        // Adds a 30-second connect timeout to the builder from HttpModule.
        return HttpModule.provideHttpClientBuilder(app, "http_gif", 314572800L)
                .connectTimeout(30L, TimeUnit.SECONDS).build();
    }
    
}
