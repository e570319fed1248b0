/*
 * A single no-argument callback fired on dismissal.
 */
package me.mint.ui.callbacks;

public interface DismissListener {

    void onDismiss();
}
