package me.mint.ui.adapter;

/**
 * Interface pairing a check for whether content exists with a call to refresh it.
 */
public interface Refreshable {
    boolean hasContent();

    void refresh();
}
