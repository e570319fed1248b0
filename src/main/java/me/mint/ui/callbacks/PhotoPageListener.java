/*
 * Paired callbacks for a photo page being shown or hidden.
 */
package me.mint.ui.callbacks;

public interface PhotoPageListener {

    void onPageShown();

    void onPageHidden();
}
