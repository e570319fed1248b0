package me.mint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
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
 * Facebook album (FacebookAlbumsFragment, FacebookPhotosFragment) is added the same way.
 */
public class MeEditFragmentTest extends PhoneTestBase {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void aGalleryPhotoIsCroppedUploadedAndShownAfterTheSync() throws Exception {
        File png = temp.newFile("pick.png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");

        String screen = act("tap Add a new photo", "tap Choose from gallery", "answer " + png, "wait 3");

        List<Map<String, Object>> photos = annaPhotos();
        assertEquals(photos.toString(), 4, photos.size());
        assertTrue(photos.toString(), String.valueOf(photos.get(3).get("url")).contains("/files/"));
        assertTrue(screen, screen.contains("#3 * remove_button"));
    }

    @Test
    public void aFacebookAlbumPhotoIsAddedToTheProfile() throws Exception {
        act("tap Log in with Facebook", "wait 3", "tap close_button", "tap drawer_toggle", "tap Edit profile", "wait 2");

        String screen = act("tap Add a new photo", "tap Add from Facebook", "wait 2", "tap Summer 2026", "wait 2",
                "tap picture_image", "wait 3");

        List<Map<String, Object>> photos = annaPhotos();
        assertEquals(photos.toString(), 4, photos.size());
        assertTrue(photos.toString(), String.valueOf(photos.get(3).get("url")).matches(".*/images/fb-anna-[45]\\.png"));
        assertTrue(screen, screen.contains("fragments: [MainFragment > HomeBrowserFragment > HomeProfileFragment > HomePhotoFragment, MeEditFragment]"));
        assertTrue(screen, screen.contains("#3 * remove_button"));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> annaPhotos() throws Exception {
        String token = (String) api("POST", "v1/oauth", "oauth_provider=fb&oauth_token=fb-token-anna", null).get("access_token");
        String id = (String) api("GET", "v5/me", null, token).get("id");
        List<Map<String, Object>> data = (List<Map<String, Object>>) api("GET", "v3/profiles?ids=" + id, null, token).get("data");
        return (List<Map<String, Object>>) data.get(0).get("photos");
    }
}
