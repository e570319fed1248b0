/*
 * Logs in, taps the home toggle to open the nearby active grid and checks three people in it, then
 * taps the toggle again and checks that home is back on the card browser.
 */
package me.mint.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import me.mint.PhoneTestBase;

/** The nearby active grid, switched on and off from the home screen's toggle. */
public class NearbyActiveTest extends PhoneTestBase {

    @Test
    public void theToggleShowsTheActivePeopleNearbyAndBackTheCards() {
        act("tap Log in with Facebook", "wait 3", "tap close_button");

        String screen = act("tap main_open_nearby_active_button", "wait 3", "tap ok_button");

        assertTrue(screen, screen.contains("fragments: MainFragment > NearbyActiveFragment"));
        // Only the start of Erik's label is matched, so his age is not checked.
        assertTrue(screen, screen.contains("\"Chris, 33\"") && screen.contains("\"Erik, ") && screen.contains("\"Felix, 24\""));

        screen = act("tap main_open_nearby_active_button", "wait 2");

        assertTrue(screen, screen.contains("fragments: MainFragment > HomeBrowserFragment"));
    }
}
