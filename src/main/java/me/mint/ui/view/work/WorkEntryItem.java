/*
 * A picker row for one way of showing a work Detail. The type code picks the format through
 * ProfileValues. The row starts enabled only when the Detail is enabled and its stored type equals
 * this row's type.
 */
package me.mint.ui.view.work;

import android.content.Context;

import me.mint.data.user.ProfileValues;
import me.mint.proto.Messages.Detail;

public class WorkEntryItem extends WorkItem {

    private final int type;
    private final String label;
    private Detail work;

    public WorkEntryItem(final Detail work, final int type) {
        super(work.enabled && work.type == type);
        this.work = work;
        this.label = work.key;
        this.type = type;
    }

    @Override
    public String getText(Context context) {
        return ProfileValues.WorkListBuilder.formatWorkAs(context, work, type);
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
