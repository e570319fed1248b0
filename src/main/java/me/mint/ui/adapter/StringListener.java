/*
 * Single-method callback that receives a changed string value.
 */
package me.mint.ui.adapter;

public interface StringListener {
    void onValueChanged(String str);
}
