package me.mint.giphy.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Status block of every Giphy response: the HTTP-like status code and its message.
 */
public class GiphyMeta
{
    private final int status;
    private final String msg;

    @JsonCreator
    public GiphyMeta(@JsonProperty("status") final int status,
                     @JsonProperty("msg") final String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }
}
