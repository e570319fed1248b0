package me.mint.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.mint.R;
import me.mint.ui.login.LoginFragment;

/** The app starts from MintApp and MainActivity; with nobody signed in it ends on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshStartShowsTheLoginScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.main) instanceof LoginFragment);
        // Its receivers leave the process-wide LocalBroadcastManager with it.
        controller.pause().stop().destroy();
    }
}
