package me.mint.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.facebook.AccessToken;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServers;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.facebook.FacebookRepository;
import me.mint.data.giphy.GiphyRepository;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.facebook.api.model.FacebookAlbum;
import me.mint.facebook.api.model.FacebookPhoto;
import me.mint.giphy.api.model.GiphyGif;
import me.mint.instagram.api.model.InstagramMedia;
import me.mint.instagram.api.model.response.GetUserMediaResponse;
import me.mint.spotify.api.model.SpotifyTrackFull;
import me.mint.ui.InstagramLoginFragment;
import me.mint.ui.MainActivity;
import me.mint.ui.login.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** The repositories read the local Graph, Instagram, Spotify and Giphy replacements' sample data. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyRepositoriesTest {
    private MintApp app;

    @Before
    public void startServers() throws Exception {
        LocalServers.start();
        // A fresh phone has no Facebook session: a token left by an earlier test (the SDK stand-in keeps it in
        // memory) would sign the app in, and the configuration it syncs changes the Instagram redirect URI.
        AccessToken.setCurrentAccessToken(null);
        app = (MintApp) RuntimeEnvironment.getApplication();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void facebookAlbumPhotosOfTheSignedInUser() throws Exception {
        FacebookRepository facebook = new FacebookRepository(app);
        // What LoginPresenterImpl.login() does with the SDK's token at sign-in (the holder is shared).
        Field holder = FacebookRepository.class.getDeclaredField("accessTokenHolder");
        holder.setAccessible(true);
        ((ObservableValue<String>) holder.get(facebook)).setValue("fb-token-anna");

        List<String> albums = new ArrayList<>();
        for (FacebookAlbum album : await(facebook.getAlbums()).get(0).getData()) {
            albums.add(album.getName() + ":" + album.getCount());
        }
        assertEquals(List.of("Profile Pictures:3", "Summer 2026:2"), albums);
        List<String> photos = new ArrayList<>();
        for (FacebookPhoto photo : await(facebook.getRecentPhotos("300002")).get(0).getData()) {
            photos.add(photo.getId() + " " + photo.getImages().get(0).getSource().replaceAll(".*/", ""));
        }
        assertEquals(List.of("200004 fb-anna-4.png", "200005 fb-anna-5.png"), photos);
        // Pages of 2 through the "after" cursor: every photo of Anna's albums.
        assertEquals(3, await(facebook.getPhotos("me", 2)).size());
    }

    @Test
    public void instagramMediaAfterTheSignInPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The splash replaces what R.id.main holds with the login screen once the tag container has loaded.
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        InstagramLoginFragment login = new InstagramLoginFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main, login).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = login.getView().findViewById(R.id.instagram_login_webview);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page.getHeaderField("Location")));

        GetUserMediaResponse media = await(new InstagramRepository(app).fetchSelfMedia(null, 3)).get(0);
        List<String> ids = new ArrayList<>();
        for (InstagramMedia item : media.getData()) {
            ids.add(item.getId());
        }
        assertEquals(List.of("9014_4001", "9013_4001", "9012_4001"), ids);
        assertEquals("9012_4001", media.getPagination().getNextMaxId());
        // Its receivers leave the process-wide LocalBroadcastManager with it.
        controller.pause().stop().destroy();
    }

    @Test
    public void spotifyTrackSearch() throws Exception {
        List<String> names = new ArrayList<>();
        for (SpotifyTrackFull track : await(new SpotifyRepository(app).searchTracks("kiez", 20, 0)).get(0).getTracks().getItems()) {
            names.add(track.getName() + " / " + track.getArtists().get(0).getName());
        }
        assertEquals(List.of("Neon Spree / Kiez Kollektiv", "Last Tram Home / Kiez Kollektiv"), names);
    }

    @Test
    public void giphySearchWithTheAppsKeyAndRating() throws Exception {
        List<String> titles = new ArrayList<>();
        for (GiphyGif gif : await(new GiphyRepository(app).searchGifs("hello")).get(0).getData()) {
            titles.add(gif.getId());
        }
        // "Hello There Wink" is rated pg-13, above the app's pg.
        assertEquals(List.of("hw1LocalGif", "hc2LocalGif"), titles);
    }

    /** Runs the call off the main thread as the screens do, letting the main looper run meanwhile. */
    private static <T> List<T> await(Observable<T> call) throws InterruptedException {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.subscribeOn(Schedulers.io()).subscribe(subscriber);
        for (long end = System.currentTimeMillis() + 10_000; subscriber.getCompletions() == 0
                && subscriber.getOnErrorEvents().isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        return subscriber.getOnNextEvents();
    }
}
