/*
 * Forwards text-change events to onTextValueChanged only when the text differs from the last
 * forwarded value; the first non-null text always passes because lastText starts null.
 */
package me.mint.ui.animation;

import android.text.TextUtils;

public abstract class TextChangeListener extends QueryBuilder {

    private String lastText;

    public abstract void onTextValueChanged(CharSequence s, int start, int before, int count);

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.equals(s, lastText)) {
            onTextValueChanged(s, start, before, count);
            lastText = s.toString();
        }
    }
}
