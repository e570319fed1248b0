/*
 * Immutable pair of string resource ids giving one promo page's title and message.
 */
package me.mint.ui.login;

import android.support.annotation.StringRes;

public class PromoPage {
    @StringRes public final int titleRes;
    @StringRes public final int messageRes;

    public PromoPage(@StringRes int titleRes, @StringRes int messageRes) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

}
