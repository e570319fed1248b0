package me.mint.utils.binding;

import android.databinding.DataBindingComponent;

/**
 * The app's default data binding component, which MintApp sets with
 * DataBindingUtil.setDefaultComponent. The bindings in me.mint.binding call their adapters
 * (ImageBindings, ViewPagerBindings) statically, so it supplies no adapter instances.
 */
public class LoggingTree implements DataBindingComponent {
}
