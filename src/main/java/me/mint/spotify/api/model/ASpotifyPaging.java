package me.mint.spotify.api.model;

import java.util.List;

/**
 * Spotify's paging object. Subclasses bind the JSON keys and fix the item type. next and previous
 * are the URLs of the neighbouring pages and are null at either end; total counts every item, not
 * only this page.
 */
public abstract class ASpotifyPaging<T> {
    private final String href;
    private final List<T> items;
    private final int limit;
    private final String next;
    private final int offset;
    private final String previous;
    private final int total;

    protected ASpotifyPaging(String href, List<T> items, int limit, String next, int offset,
                             String previous, int total) {
        this.href = href;
        this.items = items;
        this.limit = limit;
        this.next = next;
        this.offset = offset;
        this.previous = previous;
        this.total = total;
    }

    public String getHref() {
        return href;
    }

    public List<T> getItems() {
        return items;
    }

    public int getLimit() {
        return limit;
    }

    public String getNext() {
        return next;
    }

    public int getOffset() {
        return offset;
    }

    public String getPrevious() {
        return previous;
    }

    public int getTotal() {
        return total;
    }
}
