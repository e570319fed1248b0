/*
 * Inflates each layout file of src/main/res/layout in a context wrapped with the app theme, so
 * theme attributes resolve. Layout ids are found by reflecting over R.layout, and a field is kept
 * only when a same-named XML file exists in that folder. Merge layouts are inflated into a parent,
 * the rest without attaching. A fragment tag goes through a factory that checks its class and puts
 * a frame in its place. A final count check proves every file in the folder had a field.
 */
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
import java.util.List;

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

    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Cloning gives this test its own inflater, because a factory can be set only once per
        // inflater.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new FragmentTagFactory());

        File layoutDir = new File("src/main/res/layout");
        // The relative path resolves against the JVM working directory, and list returns null when
        // the folder is not there, which the next assertion reports.
        String[] files = layoutDir.list((dir, name) -> name.endsWith(".xml"));
        assertNotNull("no layout folder at " + layoutDir.getAbsolutePath(), files);

        List<String> tested = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // Skips instance fields and library layouts, which have no file in the app's folder.
            if (!Modifier.isStatic(field.getModifiers()) || !new File(layoutDir, name + ".xml").isFile()) {
                continue;
            }
            tested.add(name);
            int id = field.getInt(null);
            try {
                FrameLayout parent = new FrameLayout(context);
                // A merge root has no view of its own, so it inflates only when attached to a
                // parent; attachToRoot false would throw InflateException.
                if (isMerge(context, id)) {
                    inflater.inflate(id, parent, true);
                } else {
                    assertNotNull(inflater.inflate(id, parent, false));
                }
            } catch (Throwable e) {
                // Wrapping puts the layout's name in the failure; otherwise only the inflater's
                // error would show.
                throw new AssertionError("layout " + name + " does not inflate: " + e, e);
            }
        }
        // Each tested name matches a distinct file, so equal counts pair every file with a field.
        // With 40 files and 39 matching fields, 39 ≠ 40 fails.
        assertEquals("R.layout lacks a field for a file in " + layoutDir, files.length, tested.size());
    }

    /**
     * Reads the compiled layout up to its first start tag, skipping the document start.
     * END_DOCUMENT stops the loop on a file with no element.
     */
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
                // Passing false loads the class without running its static initializers.
                Class<?> fragmentClass = Class.forName(className, false, LayoutsInflateTest.class.getClassLoader());
                assertTrue(className + " is not a support Fragment", Fragment.class.isAssignableFrom(fragmentClass));
            } catch (ClassNotFoundException e) {
                fail("fragment class " + className + " not found");
            }
            // Passing attrs keeps the tag's id and layout parameters on the frame.
            return new FrameLayout(context, attrs);
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The older entry point has no parent and goes through the same check.
            return onCreateView(null, name, context, attrs);
        }
    }
}
