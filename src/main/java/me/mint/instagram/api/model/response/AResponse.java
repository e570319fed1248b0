package me.mint.instagram.api.model.response;

import me.mint.instagram.api.model.Meta;
import me.mint.instagram.api.model.Pagination;

/**
 * Envelope of the Instagram API responses: meta, the payload under "data" and, for lists, the
 * pagination. Subclasses bind the JSON keys and pass null for a part their call never has.
 */
public abstract class AResponse<T> {
    private final Pagination pagination;
    private final Meta meta;
    private final T data;

    protected AResponse(Pagination pagination, Meta meta, T data) {
        this.pagination = pagination;
        this.meta = meta;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
