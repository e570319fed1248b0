/*
 * RxJava Action1 that writes each emitted string into one TextView. create returns it typed as
 * Action1 and hides the private constructor.
 */
package me.mint.ui.adapter;

import android.widget.TextView;

import rx.functions.Action1;

final class TextViewBinder implements Action1<String> {
    private final TextView textView;

    static Action1<String> create(TextView textView2) {
        return new TextViewBinder(textView2);
    }

    private TextViewBinder(TextView textView2) {
        this.textView = textView2;
    }

    @Override
    public void call(String text) {
        this.textView.setText(text);
    }
}
