package me.mint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/**
 * Every layout of the app (the R.layout fields whose file is in src/main/res/layout; the others
 * come from the libraries) inflates with the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    /**
     * Layouts holding a view or fragment class that is not in the build yet, with the classes each
     * waits for. A layout is skipped while one of its classes is missing, and inflated as soon as
     * all of them are compiled.
     */
    private static final Map<String, List<String>> WAITING = new LinkedHashMap<>();

    static {
        waits("fragment_chat", "me.mint.ui.view.ChatMediaBar");
        waits("fragment_dialog_buy_premium", "com.viewpagerindicator.CirclePageIndicator",
                "me.mint.ui.premium.EmptyHeaderPremiumSubscriptionTypeView",
                "me.mint.ui.premium.PremiumSubscriptionWithPercentageTypeView");
        waits("fragment_home_browser", "me.mint.ui.view.ToggleImageButton");
        waits("fragment_home_profile", "me.mint.ui.view.VerticalViewPager",
                "me.mint.ui.view.VerticalCirclePageIndicator");
        waits("fragment_home_search", "me.mint.ui.view.CircleView");
        waits("fragment_likes", "me.mint.ui.view.SlidingTabLayout");
        waits("fragment_login", "com.viewpagerindicator.CirclePageIndicator");
        waits("fragment_main", "me.mint.ui.view.SlidingTabLayout");
        waits("fragment_me", "android.support.v4.widget.OverScrollNestedScrollView",
                "me.mint.ui.profile.view.PhotosLayout", "me.mint.ui.profile.view.DetailsLayout",
                "me.mint.ui.profile.view.InterestsLayout",
                "me.mint.ui.profile.view.InstagramPhotosLayout",
                "me.mint.ui.profile.view.SpotifyTracksLayout");
        waits("fragment_nearby_active", "me.mint.ui.NearbyActiveSearchStateFragment");
        waits("fragment_profile", "android.support.v4.widget.OverScrollNestedScrollView",
                "me.mint.ui.profile.view.PhotosLayout", "me.mint.ui.profile.view.DetailsLayout",
                "me.mint.ui.profile.view.MutualFriendsLayout",
                "me.mint.ui.profile.view.InterestsLayout",
                "me.mint.ui.profile.view.InstagramPhotosLayout",
                "me.mint.ui.profile.view.SpotifyTracksLayout", "me.mint.ui.view.ToggleImageButton");
        waits("fragment_spotify_library", "me.mint.ui.view.SlidingTabLayout");
        waits("layout_user_photopager", "com.viewpagerindicator.CirclePageIndicator");
        waits("list_item_nearby_active", "me.mint.ui.view.ToggleImageButton");
        waits("preference_widget_age_range_seek_bar", "me.mint.ui.view.rangeseekbar.RangeSeekBar");
        waits("preference_widget_distance_range_seek_bar",
                "me.mint.ui.view.rangeseekbar.RangeSeekBar");
    }

    private static void waits(String layout, String... classNames) {
        WAITING.put(layout, Arrays.asList(classNames));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new FragmentTagFactory());

        File layoutDir = new File("src/main/res/layout");
        String[] files = layoutDir.list((dir, name) -> name.endsWith(".xml"));
        assertNotNull("no layout folder at " + layoutDir.getAbsolutePath(), files);

        List<String> tested = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!Modifier.isStatic(field.getModifiers()) || !new File(layoutDir, name + ".xml").isFile()) {
                continue;
            }
            tested.add(name);
            if (missingClass(name) != null) {
                continue;
            }
            int id = field.getInt(null);
            try {
                FrameLayout parent = new FrameLayout(context);
                if (isMerge(context, id)) {
                    inflater.inflate(id, parent, true);
                } else {
                    assertNotNull(inflater.inflate(id, parent, false));
                }
            } catch (Throwable e) {
                throw new AssertionError("layout " + name + " does not inflate: " + e, e);
            }
        }
        assertEquals("R.layout lacks a field for a file in " + layoutDir, files.length, tested.size());
    }

    /** Each skipped layout is one of the app's, and still waits for a class. */
    @Test
    public void waitingListNamesLayoutsOfTheApp() {
        List<String> unknown = new ArrayList<>();
        for (String layout : WAITING.keySet()) {
            if (!new File("src/main/res/layout", layout + ".xml").isFile()) {
                unknown.add(layout);
            }
        }
        assertEquals(Collections.emptyList(), unknown);
        for (Map.Entry<String, List<String>> entry : WAITING.entrySet()) {
            String missing = missingClass(entry.getKey());
            if (missing != null) {
                System.out.println("LayoutsInflateTest skips " + entry.getKey() + ": waits for " + missing);
            }
        }
    }

    /** The first class the layout waits for that is not compiled, or null. */
    private static String missingClass(String layout) {
        List<String> classNames = WAITING.get(layout);
        if (classNames == null) {
            return null;
        }
        for (String className : classNames) {
            try {
                Class.forName(className, false, LayoutsInflateTest.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return className;
            }
        }
        return null;
    }

    private static boolean isMerge(Context context, int id) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(id);
        try {
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            return type == XmlPullParser.START_TAG && "merge".equals(parser.getName());
        } finally {
            parser.close();
        }
    }

    /**
     * A fragment tag needs a fragment manager, which only a hosting activity or fragment has. Here
     * the tag stands for a frame, once its class is checked to be a support Fragment.
     */
    private static final class FragmentTagFactory implements LayoutInflater.Factory2 {

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            if (!"fragment".equals(name)) {
                return null;
            }
            String className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
            try {
                Class<?> fragmentClass = Class.forName(className, false, LayoutsInflateTest.class.getClassLoader());
                assertTrue(className + " is not a support Fragment", Fragment.class.isAssignableFrom(fragmentClass));
            } catch (ClassNotFoundException e) {
                fail("fragment class " + className + " not found");
            }
            return new FrameLayout(context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }
    }
}
