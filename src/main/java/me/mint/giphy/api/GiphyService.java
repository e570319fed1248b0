/*
 * Retrofit interface for two Giphy calls: a lookup of one GIF by id and a paged search. The search
 * is offered both as an RxJava Observable and as a plain Call. The converter registered with
 * Retrofit binds responses to GetGifResponse and GetGifSearchResponse, and each call sends the api
 * key as a query parameter.
 */
package me.mint.giphy.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import me.mint.giphy.api.model.response.GetGifResponse;
import me.mint.giphy.api.model.response.GetGifSearchResponse;

import rx.Observable;

public interface GiphyService {
    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL; giphyId is URL-encoded into the segment.
     */
    @GET("/v1/gifs/{giphyId}")
    Observable<GetGifResponse> getGifsGiphyId(@Path("giphyId") String giphyId,
                                              @Query("api_key") String apiKey);
    @GET("/v1/gifs/search")
    Observable<GetGifSearchResponse> getGifsSearch(@Query("q") String search,
                                                   @Query("limit") int limit,
                                                   @Query("offset") int offset,
                                                   @Query("rating") String rating,
                                                   @Query("api_key") String apiKey);

    /**
     * This is the same path and query as getGifsSearch but returns Call instead of an Observable.
     * Keep the two parameter lists in step.
     */
    @GET("/v1/gifs/search")
    Call<GetGifSearchResponse> getGifsSearchCall(@Query("q") String search,
                                                @Query("limit") int limit,
                                                @Query("offset") int offset,
                                                @Query("rating") String rating,
                                                @Query("api_key") String apiKey);
}
