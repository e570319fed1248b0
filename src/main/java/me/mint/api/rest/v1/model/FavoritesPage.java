/*
 * Holds one page of favorites read from JSON with data, paging and summary keys. Its items are
 * Like records, the same type the admirers page uses.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FavoritesPage {
    @JsonProperty("data")
    private final List<Like> favorites;
    @JsonProperty("paging")
    private final PagingResponse pagingResponse;
    @JsonProperty("summary")
    private final Summary summary;

    /**
     * Stores each argument as given, so absent keys stay null and getFavorites returns the list
     * instance Jackson built.
     */
    @JsonCreator
    public FavoritesPage(@JsonProperty("data") List<Like> favorites,
                         @JsonProperty("paging") PagingResponse pagingResponse,
                         @JsonProperty("summary") Summary summary) {
        this.favorites = favorites;
        this.pagingResponse = pagingResponse;
        this.summary = summary;
    }

    public List<Like> getFavorites() {
        return favorites;
    }

    public PagingResponse getPagingResponse() {
        return pagingResponse;
    }

    public Summary getSummary() {
        return summary;
    }
}
