/*
 * Wraps one education Item as a picker row. It shows the Item's value as text and passes its flag
 * up as the enabled state.
 */
package me.mint.ui.view.education;

import android.content.Context;

import me.mint.proto.Messages.Item;

public class EducationEntryItem extends EducationItem {

    private Item entry;

    public EducationEntryItem(final Item entry) {
        super(entry.flag);
        this.entry = entry;
    }

    @Override
    public String getText(Context context) {
        return entry.value;
    }

    @Override
    public Item getEducationEntry() {
        return entry;
    }
}
