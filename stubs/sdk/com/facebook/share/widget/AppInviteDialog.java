package com.facebook.share.widget;

/* Stand-in for the Facebook SDK 4.x AppInviteDialog: neither the Facebook app nor its web dialog is here, so the dialog can never show. */

import android.support.v4.app.Fragment;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    public AppInviteDialog(Fragment fragment) {
    }

    public static boolean canShow() {
        return false;
    }

    /**
     * Does nothing, as the SDK does when no way of showing the dialog exists.
     */
    public void show(AppInviteContent content) {
    }
}
