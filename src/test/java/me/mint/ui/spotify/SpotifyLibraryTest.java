/*
 * Checks Spotify on the user's own profile through the UI: connecting with the switch, opening the
 * saved-tracks library, adding and removing a searched track, and playing a preview. Each test
 * sets the auth code the Spotify login returns through stubs.spotify.authCode, which the @After
 * method clears. The tests then drive the screens with act and read either the screen dump or the
 * profile held by the local API server.
 */
package me.mint.ui.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * Spotify on one's own profile: the switch logs in through the auth stand-in, the backend swaps
 * the code for a token, and the add-a-track tile opens the library with the saved tracks; a
 * searched track is added and removed; a free Spotify user hears its preview on the phone's player.
 */
public class SpotifyLibraryTest extends PhoneTestBase {

    /**
     * Runs after every test, pass or fail, so no later test finds a Spotify login code set.
     */
    @After
    public void noSpotifyLogin() {
        System.clearProperty("stubs.spotify.authCode");
    }

    @Test
    public void connectingSpotifyShowsTheSavedTracksToAdd() throws Exception {
        System.setProperty("stubs.spotify.authCode", "spotify-code-anna");
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");

        // The two steps are dumped separately: the switch is checked on the screen after
        // connecting, the list on the library screen.
        String connected = act("tap spotify_connection_switch", "wait 3");
        String library = act("tap add_spotify_track", "wait 3");

        assertTrue(connected, connected.contains("spotify_connection_switch [x]"));
        assertTrue(library, library.contains("SpotifyLibraryFragment > SavedTracksFragment"));
        assertTrue(library, library.contains("list spotify_tracks_recycler: 5 items"));
    }

    @Test
    public void aSearchedTrackIsAddedToTheProfileOnTheServerAndRemoved() throws Exception {
        System.setProperty("stubs.spotify.authCode", "spotify-code-anna");
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2",
                "tap spotify_connection_switch", "wait 3", "tap add_spotify_track", "wait 3", "tap open_search_button",
                "type search_edit_text Glasshouse", "wait 2", "tap spotify_track_image", "wait 2");
        // Index 0 is the user id, used to read the profile straight from the local API server
        // rather than through the app.
        String anna = signedInUser()[0];

        // Going back after adding returns to the profile editor, whose dump must show the track
        // with its delete button.
        String added = act("tap add_spotify_track_btn", "wait 3", "back", "wait 2");
        // The server's track count goes from 1 here to 0 after the remove, so both changes reached
        // the backend.
        assertEquals(1, phone.servers.api.profileWithPhotos(anna).get("spotify_tracks_count"));
        assertTrue(added, added.contains("remove_track_btn (Delete) | spotify_track_name_text \"Glasshouse\""));

        act("tap remove_track_btn", "wait 3");
        assertEquals(0, phone.servers.api.profileWithPhotos(anna).get("spotify_tracks_count"));
    }

    @Test
    public void aFreeSpotifyUserHearsThePreviewAndATapPausesIt() throws Exception {
        // Signs in as Ben, whose Spotify login makes him a free Spotify user, so the track plays
        // as a preview on the phone's player.
        System.setProperty("stubs.facebook.accessToken", "fb-token-ben");
        System.setProperty("stubs.spotify.authCode", "spotify-code-ben");
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2",
                "tap spotify_connection_switch", "wait 3", "tap add_spotify_track", "wait 3", "tap open_search_button",
                "type search_edit_text Glasshouse", "wait 2", "tap spotify_track_image");

        String playing = remaining(act("wait 2"));
        String paused = remaining(act("tap spotify_track_image"));

        // A plain string compare works because both sides are zero-padded mm:ss; for example 00:28
        // lies between 00:00 and 00:30, so the preview is playing and has not ended.
        assertTrue(playing, playing.compareTo("00:30") < 0 && playing.compareTo("00:00") > 0);
        // Two more seconds after the tap leave the remaining time unchanged, showing playback
        // stopped.
        assertEquals(paused, remaining(act("wait 2")));
    }

    /**
     * Pulls the first mm:ss value of remaining_time_text out of a screen dump, failing with the
     * dump when none is shown.
     */
    private static String remaining(String screen) {
        java.util.regex.Matcher time = java.util.regex.Pattern.compile("remaining_time_text \"([0-9:]+)\"").matcher(screen);
        assertTrue(screen, time.find());
        return time.group(1);
    }
}
