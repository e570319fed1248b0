/*
 * Base for list responses: adds paging and summary blocks to the error field inherited from
 * AErrorSupport, while each subclass adds its own data list. The nested Cursors, CursorPaging and
 * Summary types are immutable holders built through @JsonCreator constructors. Under Jackson's
 * default settings, a key missing from the JSON arrives as null, or as 0 for the int total_count.
 */
package me.mint.facebook.api.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class ACursorSupport extends AErrorSupport {

    /**
     * after is the value to pass as the after query parameter of the next FacebookService call;
     * before is the cursor pointing back.
     */
    public static class Cursors {

        private final String before;

        private final String after;

        @JsonCreator
        public Cursors(
                @JsonProperty(value = "before") String before,
                @JsonProperty(value = "after") String after
        ) {
            this.before = before;
            this.after = after;
        }

        public String getAfter() {
            return after;
        }

        public String getBefore() {
            return before;
        }

    }

    /**
     * next and previous are kept as raw strings with no parsing; paging through FacebookService
     * uses cursors instead.
     */
    public static class CursorPaging {

        private final Cursors cursors;

        private final String previous;

        private final String next;

        @JsonCreator
        public CursorPaging(
                @JsonProperty(value = "cursors") Cursors cursors,
                @JsonProperty(value = "previous") String previous,
                @JsonProperty(value = "next") String next
        ) {
            this.cursors = cursors;
            this.previous = previous;
            this.next = next;
        }

        public Cursors getCursors() {
            return cursors;
        }

        public String getNext() {
            return next;
        }

        public String getPrevious() {
            return previous;
        }

    }

    /**
     * total_count is an int, so an absent count reads as 0 and can't be told apart from a real
     * count of zero.
     */
    public static class Summary {

        private final int totalCount;

        @JsonCreator
        public Summary(
                @JsonProperty(value = "total_count") int totalCount
        ) {
            this.totalCount = totalCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

    }

    /**
     * Null when the response has no paging key, so callers check it before reading cursors.
     */
    private final CursorPaging paging;

    private final Summary summary;

    @JsonCreator
    public ACursorSupport(
            @JsonProperty(value = "error") Error error,
            @JsonProperty(value = "paging") CursorPaging paging,
            @JsonProperty(value = "summary") Summary summary
    ) {
        super(error);
        this.paging = paging;
        this.summary = summary;
    }

    public CursorPaging getPaging() {
        return paging;
    }

    public Summary getSummary() {
        return summary;
    }

}
