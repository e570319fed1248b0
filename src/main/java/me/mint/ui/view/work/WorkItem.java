/*
 * The common base for work picker rows, both entries and separators.
 */
package me.mint.ui.view.work;

import me.mint.ui.MultiValuePickerFragment;

public abstract class WorkItem extends MultiValuePickerFragment.PickerItem {

    public WorkItem(final boolean enabled) {
        super(enabled);
    }

}
