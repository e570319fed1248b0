/*
 * Dagger module that builds the Retrofit GiphyService used for GIF searches. It uses its own
 * OkHttp client, an RxJava call adapter and a Jackson converter built on the injected
 * ObjectMapper.
 */
package me.mint.data.giphy;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import me.mint.data.http.HttpModule;
import me.mint.giphy.api.GiphyService;

@Module
public class GiphyServiceModule {
    
    @Provides
    GiphyService provideGiphyService(Application app, ObjectMapper mapper) {
        okhttp3.OkHttpClient.Builder httpClient = HttpModule.provideHttpClientBuilder(app, "http", 52428800L);
        
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mint.giphy.url", "https://api.giphy.com/"))
                .client(httpClient.build())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .addConverterFactory(retrofit2.converter.jackson.JacksonConverterFactory.create(mapper))
                .build().create(GiphyService.class);
    }
    
}
