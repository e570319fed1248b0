/*
 * A blank, disabled row placed between entries in the work picker list.
 */
package me.mint.ui.view.work;

import android.content.Context;

public class EmptySeparatorItem extends WorkItem {

    public EmptySeparatorItem() {
        super(false);
    }

    @Override
    public String getText(Context context) {
        return "";
    }

}
