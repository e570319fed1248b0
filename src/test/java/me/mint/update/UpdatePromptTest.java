/*
 * Checks the update prompt the app shows on return to the foreground, driven by version properties
 * the local server reads. Each test signs in, sets localserver.versions.minimal or recommended to
 * 99.0.0, sends the app home and reopens it, then reads the screen dump. The @After method clears
 * both properties.
 */
package me.mint.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * The update prompt (VersionChecker, on every return to the app): the server's minimal version
 * above the app's blocks it (UpdateToRequiredVersionFragment), its recommended version asks once per
 * interval (UpdateToRecommendedVersionDialogFragment).
 */
public class UpdatePromptTest extends PhoneTestBase {

    @After
    public void clearVersions() {
        System.clearProperty("localserver.versions.minimal");
        System.clearProperty("localserver.versions.recommended");
    }

    @Test
    public void aRequiredVersionReplacesTheAppWithTheUpdateScreen() {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        // Set after sign-in, so only the return to the app sees the higher version.
        System.setProperty("localserver.versions.minimal", "99.0.0");

        String screen = act("home", "open", "wait 2");

        // The newline right after the name means this is the only fragment on screen.
        assertTrue(screen, screen.contains("fragments: UpdateToRequiredVersionFragment\n"));
    }

    @Test
    public void aRecommendedVersionAsksOnceAndNotAgainWithinTheInterval() {
        act("tap Log in with Facebook", "wait 3", "tap close_button");
        System.setProperty("localserver.versions.recommended", "99.0.0");

        String screen = act("home", "open", "wait 2");
        assertTrue(screen, screen.contains("dialog UpdateToRecommendedVersionDialogFragment"));

        // Returning right after not_now is within the interval, so the dialog stays away.
        screen = act("tap not_now", "home", "open", "wait 2");
        assertFalse(screen, screen.contains("UpdateToRecommendedVersionDialogFragment"));
        assertTrue(screen, screen.contains("MainFragment"));
    }
}
