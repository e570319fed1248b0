/*
 * Each test logs in through Facebook, opens the profile editor from the drawer and acts there,
 * then reads the profile from the server with annaProfile, which signs in again through the API
 * with Anna's Facebook token and takes the first entry of her profile lookup. The photo tests
 * expect three photos before the add and the new one at index 3 after it. A temporary folder holds
 * the picture the gallery pick is answered with, and the premium test buys premium before opening
 * the editor.
 */
package me.mint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import me.mint.PhoneTestBase;

/**
 * Editing one's own profile (MeEditFragment): a photo picked in the gallery goes through the
 * cropper to the upload host, is added to the photo list and shows after the sync; a photo of a
 * Facebook album (FacebookAlbumsFragment, FacebookPhotosFragment) is added the same way; a
 * dragged and a removed photo, the about text, the education and a premium user's hidden
 * distance reach the server.
 */
public class MeEditFragmentTest extends PhoneTestBase {
    /**
     * JUnit rule: the folder and the picture written into it are removed after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void aGalleryPhotoIsCroppedUploadedAndShownAfterTheSync() throws Exception {
        // A blank 400 by 400 PNG is written for the gallery; the answer step hands its path to the
        // picker the app opened.
        File png = temp.newFile("pick.png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");

        String screen = act("tap Add a new photo", "tap Choose from gallery", "answer " + png, "wait 3");

        List<Map<String, Object>> photos = annaPhotos();
        // Three photos before plus the new one.
        assertEquals(photos.toString(), 4, photos.size());
        // The stored URL must contain /files/, the path this check expects for an image that went
        // through the upload.
        assertTrue(photos.toString(), String.valueOf(photos.get(3).get("url")).contains("/files/"));
        assertTrue(screen, screen.contains("#3 * remove_button"));
    }

    @Test
    public void aFacebookAlbumPhotoIsAddedToTheProfile() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");

        // The album is picked by its shown name, then the first picture_image in it.
        String screen = act("tap Add a new photo", "tap Add from Facebook", "wait 2", "tap Summer 2026", "wait 2",
                "tap picture_image", "wait 3");

        List<Map<String, Object>> photos = annaPhotos();
        assertEquals(photos.toString(), 4, photos.size());
        // The added picture may be either fb-anna-4 or fb-anna-5, so the pattern accepts both.
        assertTrue(photos.toString(), String.valueOf(photos.get(3).get("url")).matches(".*/images/fb-anna-[45]\\.png"));
        // After the pick the editor is open again on top of the home stack.
        assertTrue(screen, screen.contains("fragments: [MainFragment > HomeBrowserFragment > HomeProfileFragment > HomePhotoFragment, MeEditFragment]"));
        assertTrue(screen, screen.contains("#3 * remove_button"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reorderedAndRemovedPhotosTheAboutTextAndTheEducationReachTheServer() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");
        // The URLs in server order before any edit, to compare with what is kept.
        List<Object> urls = new ArrayList<>();
        annaPhotos().forEach(photo -> urls.add(photo.get("url")));

        // The check below expects the dragged first photo to be the one removed, leaving the old
        // second and third photos in their order; the edits are checked only after both back steps
        // and the wait.
        act("drag user_profile_photo_recycler_view 0 2", "wait 1", "tap remove_button", "tap Delete", "wait 1",
                "type about_edit_text Climbing and coffee.", "tap education_button", "tap Universität der Künste Berlin", "back",
                "back", "wait 3");

        Map<String, Object> profile = annaProfile();
        List<Object> kept = new ArrayList<>();
        ((List<Map<String, Object>>) profile.get("photos")).forEach(photo -> kept.add(photo.get("url")));
        assertEquals(Arrays.asList(urls.get(1), urls.get(2)), kept);
        assertEquals("Climbing and coffee.", profile.get("bio"));
        // The chosen education entry is stored as public on the server.
        assertEquals(profile.toString(), true, ((List<Map<String, Object>>) profile.get("education")).get(0).get("is_public"));
    }

    @Test
    public void aPremiumUsersHiddenDistanceReachesTheServer() throws Exception {
        // Premium is bought first, since the switch is to be taken as a premium user's.
        signInAndBuyPremium();
        act("tap drawer_toggle", "tap Edit profile", "wait 2");

        String screen = act("tap dont_show_my_distance_switch", "back", "wait 3");

        // No buy-premium dialog may show after the switch.
        assertTrue(screen, !screen.contains("BuyPremiumDialogFragment"));
        // Read with the signed-in user's token, as the app's own settings.
        assertEquals(true, api("GET", "v3/me/settings", null, signedInUser()[1]).get("hide_my_location"));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> annaPhotos() throws Exception {
        return (List<Map<String, Object>>) annaProfile().get("photos");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> annaProfile() throws Exception {
        // A fresh oauth login with Anna's Facebook token, independent of the token the app stored.
        String token = (String) api("POST", "v1/oauth", "oauth_provider=fb&oauth_token=fb-token-anna", null).get("access_token");
        String id = (String) api("GET", "v5/me", null, token).get("id");
        // Only one id is asked for, so the first entry of the data list is her profile.
        List<Map<String, Object>> data = (List<Map<String, Object>>) api("GET", "v3/profiles?ids=" + id, null, token).get("data");
        return data.get(0);
    }
}
