/*
 * A slide-down dialog whose onDismiss resets the AtomicBoolean held in an injected
 * ObservableValue; injection runs in onCreate, so the flag is in place before any dismissal
 * reaches it.
 */
package me.mint.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.ui.SlideDownDialogFragment;

public class DismissableDialogFragment extends SlideDownDialogFragment {

    ObservableValue<AtomicBoolean> dismissed;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MintApp.from(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed.getValue().set(false);
    }
}
