package me.mint.ui.endless;

/**
 * Interface to provide number of spans for the footer view.
 */
public interface SpanCountProvider {
    /**
     * Span size given to the footer position; other positions are unaffected.
     */
    int getSpanCount();
}
