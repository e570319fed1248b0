package me.mint.ui.spotify;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * Spotify on one's own profile: the switch logs in through the auth stand-in, the backend swaps
 * the code for a token, and the add-a-track tile opens the library with the saved tracks.
 */
public class SpotifyLibraryTest extends PhoneTestBase {

    @After
    public void noSpotifyLogin() {
        System.clearProperty("stubs.spotify.authCode");
    }

    @Test
    public void connectingSpotifyShowsTheSavedTracksToAdd() throws Exception {
        System.setProperty("stubs.spotify.authCode", "spotify-code-anna");
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");

        String connected = act("tap spotify_connection_switch", "wait 3");
        String library = act("tap add_spotify_track", "wait 3");

        assertTrue(connected, connected.contains("spotify_connection_switch [x]"));
        assertTrue(library, library.contains("SpotifyLibraryFragment > SavedTracksFragment"));
        assertTrue(library, library.contains("list spotify_tracks_recycler: 5 items"));
    }
}
