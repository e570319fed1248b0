/*
 * A single no-argument callback for reaching a scroll's end.
 */
package me.mint.ui.callbacks;

public interface ScrollListener {

    void onScrollEnd();
}
