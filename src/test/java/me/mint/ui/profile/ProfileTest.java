package me.mint.ui.profile;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import me.mint.PhoneTestBase;

/**
 * Viewing a person's profile from the home cards (ProfileFragment): photos, details, mutual
 * friends, interests, Instagram photos and Spotify tracks, each loaded from the backend.
 */
public class ProfileTest extends PhoneTestBase {

    @Test
    public void tappingACardOpensTheProfileWithAllItsSections() throws Exception {
        String screen = act("tap Log in with Facebook", "wait 3", "tap close_button", "tap name_text", "wait 3");

        assertTrue(screen, screen.contains("ProfileFragment > ProfilePhotoFragment"));
        assertTrue(screen, screen.contains("about_text \"Bass player by night, bike mechanic by day.\""));
        assertTrue(screen, screen.contains("mutual_friends_text \"Mutual friends (2)\""));
        assertTrue(screen, screen.contains("#0 name_text \"Ben\"") && screen.contains("#1 name_text \"Erik\""));
        assertTrue(screen, screen.contains("#1 name_text \"Jazz Nights\""));
        assertTrue(screen, screen.contains("list instagram_photos: 4 items"));
        assertTrue(screen, screen.contains("spotify_track_name_text \"Velvet Static\""));
    }
}
