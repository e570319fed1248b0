package me.mint.utils.mvvmc.binding;

import android.databinding.ObservableArrayList;

/**
 * A list that bindings observe: every change is reported to the registered list callbacks.
 */
public class ObservableList<T> extends ObservableArrayList<T> {
}
