/*
 * A single no-argument callback for a refresh request.
 */
package me.mint.ui.callbacks;

public interface RefreshListener {

    void onRefresh();
}
