package me.mint.giphy.api;

import g.b_2;
import g.c.f_2;
import g.c.s;
import g.c.t;

import me.mint.giphy.api.model.response.GetGifResponse;
import me.mint.giphy.api.model.response.GetGifSearchResponse;

import rx.Observable;

/**
 * Every call takes api_key as an explicit argument.
 */
public interface GiphyService {
    @f_2(a = "/v1/gifs/{giphyId}")
    Observable<GetGifResponse> getGifsGiphyId(@s(a = "giphyId") String giphyId,
                                              @t(a = "api_key") String apiKey);
    @f_2(a = "/v1/gifs/search")
    Observable<GetGifSearchResponse> getGifsSearch(@t(a = "q") String search,
                                                   @t(a = "limit") int limit,
                                                   @t(a = "offset") int offset,
                                                   @t(a = "rating") String rating,
                                                   @t(a = "api_key") String apiKey);

    /**
     * This is the same path and query as getGifsSearch but returns b_2 instead of an Observable.
     * Keep the two parameter lists in step.
     */
    @f_2(a = "/v1/gifs/search")
    b_2<GetGifSearchResponse> getGifsSearchCall(@t(a = "q") String search,
                                                @t(a = "limit") int limit,
                                                @t(a = "offset") int offset,
                                                @t(a = "rating") String rating,
                                                @t(a = "api_key") String apiKey);
}
