/*
 * Sets a system property before the class's tests so the app starts with the location permission
 * denied, and clears it after them so later test classes get the permission again. The one test
 * logs in and checks that home shows the no-location page inside MainFragment, with its button to
 * turn location on.
 */
package me.mint.ui;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import me.mint.PhoneTestBase;

/** Home without location: the user denies the location permission; home shows the no-location page. */
public class HomeNoLocationTest extends PhoneTestBase {
    @BeforeClass
    public static void denyLocation() {
        System.setProperty("start.locationPermission", "denied");
    }

    @AfterClass
    public static void allowLocation() {
        System.clearProperty("start.locationPermission");
    }

    @Test
    public void aDeniedLocationPermissionShowsTheNoLocationPage() {
        String screen = act("tap Log in with Facebook", "wait 3", "tap close_button");

        // The nested path shows the no-location page in place of the card browser.
        assertTrue(screen, screen.contains("MainFragment > HomeNoLocationFragment"));
        assertTrue(screen, screen.contains("turn_location_on_button"));
    }
}
