/*
 * The base picker row for education choices; subclasses must expose the underlying education Item.
 */
package me.mint.ui.view.education;

import me.mint.proto.Messages.Item;
import me.mint.ui.MultiValuePickerFragment;

public abstract class EducationItem extends MultiValuePickerFragment.PickerItem {

    public EducationItem(boolean enabled) {
        super(enabled);
    }

    public abstract Item getEducationEntry();

}
