package me.mint.data.giphy;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import g.n;

import me.mint.data.http.HttpModule;
import me.mint.giphy.api.GiphyService;

@Module
public class GiphyServiceModule {
    
    @Provides
    GiphyService provideGiphyService(Application app, ObjectMapper mapper) {
        // 52428800 is 50 × 1024 × 1024. This "http" builder is separate from the "http_gif" client
        // built in GiphyModule.
        e.w.a_2 httpClient = HttpModule.provideHttpClientBuilder(app, "http", 52428800L);
        
        return new n.a_2()
                .a("https://api.giphy.com/")
                .a(httpClient.b())
                .a(g.a.a.i_2.a())
                .a(g.b.a.a_2.a(mapper))
                .a().a(GiphyService.class);
    }
    
}
