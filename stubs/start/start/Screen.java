/*
 * Start command, host's part (not the app): the phone's screen and the user's fingers. It prints
 * what is on screen (the resumed activity, the fragments shown, dialogs, toasts and the visible
 * texts with their view ids, list items included), finds a view by id or visible text, taps,
 * scrolls and swipes it as a finger would, and draws the window to a PNG file.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewRootImpl;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

final class Screen {
    private final Phone phone;
    private int toastsSeen;
    private final java.util.Set<android.app.Notification> notificationsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    Screen(Phone phone) {
        this.phone = phone;
    }

    // ---- what is on screen --------------------------------------------------------------------

    String describe() {
        Activity activity = phone.top();
        StringBuilder out = new StringBuilder();
        if (activity == null) {
            return "screen: (no activity)";
        }
        if (phone.home) {
            return notifications(out.append("screen: home (the app is in the background)\n")).toString().replaceAll("\n$", "");
        }
        out.append("screen: ").append(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            String fragments = fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            if (!fragments.isEmpty()) {
                out.append("  fragments: ").append(fragments);
            }
        }
        out.append('\n');
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            View view = toasts.get(toastsSeen).getView();
            String text = ShadowToast.getTextOfLatestToast();
            if (view != null) {
                List<String> texts = new ArrayList<>();
                toastTexts(view, texts);
                text = String.join(" ", texts);
            }
            out.append("  toast \"").append(clip(text)).append("\"\n");
        }
        views(activity.getWindow().getDecorView(), out, "  ");
        for (Dialog dialog : phone.dialogs()) {
            out.append("  dialog ").append(owner(activity, dialog)).append(":\n");
            views(dialog.getWindow().getDecorView(), out, "    ");
        }
        return notifications(out).toString().replaceAll("\n$", "");
    }

    /** The status bar's notifications, numbered for `notification N`: title and text; over the app only new ones. */
    private StringBuilder notifications(StringBuilder out) {
        android.service.notification.StatusBarNotification[] shown = phone.notifications();
        for (int i = 0; i < shown.length; i++) {
            if (!notificationsSeen.add(shown[i].getNotification()) && !phone.home) {
                continue;
            }
            android.os.Bundle extras = shown[i].getNotification().extras;
            out.append("  notification #").append(i + 1).append(" \"").append(clip(extras.getCharSequence("android.title")))
                    .append("\" \"").append(clip(extras.getCharSequence("android.text"))).append("\"\n");
        }
        return out;
    }

    private String fragments(List<Fragment> list) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : list) {
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()
                    || !(fragment.isVisible() || fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null)) {
                continue;
            }
            if (fragment.getView() != null && !onScreen(fragment.getView()) && !(fragment instanceof DialogFragment)) {
                continue;
            }
            if (fragment.getUserVisibleHint() || fragment instanceof DialogFragment) {
                String children = fragments(fragment.getChildFragmentManager().getFragments());
                shown.add(fragment.getClass().getSimpleName() + (children.isEmpty() ? "" : " > " + children));
            }
        }
        return shown.size() == 1 ? shown.get(0) : shown.isEmpty() ? "" : shown.toString();
    }

    private static String owner(Activity activity, Dialog dialog) {
        if (activity instanceof FragmentActivity) {
            String name = owner(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), dialog);
            if (name != null) {
                return name;
            }
        }
        return dialog.getClass().getSimpleName();
    }

    private static String owner(List<Fragment> fragments, Dialog dialog) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() == dialog) {
                return fragment.getClass().getSimpleName();
            }
            if (fragment != null && fragment.isAdded()) {
                String name = owner(fragment.getChildFragmentManager().getFragments(), dialog);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    private void views(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            int count = view instanceof RecyclerView
                    ? (((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount())
                    : ((AbsListView) view).getCount();
            out.append(indent).append("list ").append(id(view)).append(": ").append(count).append(" items\n");
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                int position = view instanceof RecyclerView
                        ? ((RecyclerView) view).getChildAdapterPosition(child)
                        : ((AbsListView) view).getPositionForView(child);
                List<String> texts = new ArrayList<>();
                texts(child, texts);
                out.append(indent).append("  #").append(position).append(' ').append(texts.isEmpty() ? "(no text)" : String.join(" | ", texts)).append('\n');
            }
            return;
        }
        String line = line(view);
        if (line != null) {
            out.append(indent).append(line).append('\n');
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            out.append(indent).append("pager ").append(id(view)).append(": page ").append(((ViewPager) view).getCurrentItem())
                    .append(" of ").append(((ViewPager) view).getAdapter().getCount()).append('\n');
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = firstShown(group); i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (!(view instanceof ViewPager) || onPage((ViewPager) view, child)) {
                    views(child, out, indent);
                }
            }
        }
    }

    private static void toastTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toastTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first child drawn visibly: later children that fill the group with an opaque background hide the earlier ones. */
    private static int firstShown(ViewGroup group) {
        for (int i = group.getChildCount() - 1; i > 0 && group.getWidth() > 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getLeft() <= 0 && child.getTop() <= 0
                    && child.getRight() >= group.getWidth() && child.getBottom() >= group.getHeight()
                    && child.getBackground() != null && child.getBackground().getOpacity() == PixelFormat.OPAQUE) {
                return i;
            }
        }
        return 0;
    }

    /** The texts of a list item, compactly. */
    private void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = line(view);
        if (line != null) {
            texts.add(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** One view: "id "text"", with * for what takes a tap, _ for a text field, [x]/[ ] for a toggle. */
    private static String line(View view) {
        String mark = tappable(view) ? "* " : "";
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            return "_ " + id(view) + (field.length() > 0 ? " \"" + clip(field.getText()) + "\""
                    : field.getHint() != null ? " (hint \"" + clip(field.getHint()) + "\")" : " \"\"");
        }
        if (view instanceof CompoundButton) {
            return mark + id(view) + (((CompoundButton) view).isChecked() ? " [x]" : " [ ]")
                    + (((TextView) view).length() > 0 ? " \"" + clip(((TextView) view).getText()) + "\"" : "");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.length() == 0 ? (view.getId() != View.NO_ID && tappable(view) ? mark + id(view) : null)
                    : mark + id(view) + " \"" + clip(text.getText()) + "\"";
        }
        if (view instanceof WebView) {
            return "web " + id(view) + " " + ((WebView) view).getUrl();
        }
        if (view.getId() != View.NO_ID && view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && !(view instanceof ImageView))) {
            return mark + id(view) + (view instanceof android.widget.Checkable ? (((android.widget.Checkable) view).isChecked() ? " [x]" : " [ ]") : "")
                    + (view.getContentDescription() != null ? " (" + clip(view.getContentDescription()) + ")" : "");
        }
        return null;
    }

    private static boolean tappable(View view) {
        return view.isClickable() || view.isLongClickable() && !(view instanceof TextView && !(view instanceof android.widget.Button));
    }

    static String id(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    private static String clip(CharSequence text) {
        String s = String.valueOf(text).replace('\n', ' ');
        return s.length() > 100 ? s.substring(0, 97) + "..." : s;
    }

    /** Shown, and on the current page of every pager around it. */
    private static boolean onScreen(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.getParent() instanceof ViewPager && !onPage((ViewPager) v.getParent(), v)) {
                return false;
            }
        }
        return view.isShown();
    }

    private static boolean onPage(ViewPager pager, View child) {
        int x = pager.getScrollX();
        return pager.getWidth() == 0 || child.getLeft() <= x && x < child.getRight();
    }

    // ---- finding and touching -------------------------------------------------------------

    Dialog topDialog() {
        List<Dialog> dialogs = phone.dialogs();
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** Windows from the top: the dialogs, newest first, then the activity. */
    List<View> windows() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = phone.dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (phone.top() != null) {
            roots.add(phone.top().getWindow().getDecorView());
        }
        return roots;
    }

    /** A shown view with this id, else with this text (exactly, then contained), ignoring case. */
    View find(String what) {
        for (int pass = 0; pass < 3; pass++) {
            for (View root : windows()) {
                View found = find(root, what, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String what, int pass) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (pass == 0 && id(view).equals(what)
                || pass > 0 && view instanceof TextView && matches(((TextView) view).getText(), what, pass)
                || pass > 0 && view instanceof EditText && ((EditText) view).length() == 0 && matches(((EditText) view).getHint(), what, pass)
                || pass > 0 && !(view instanceof TextView) && view.getContentDescription() != null && matches(view.getContentDescription(), what, pass)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= firstShown(group); i--) {
                View child = group.getChildAt(i);
                if (view instanceof ViewPager && !onPage((ViewPager) view, child)) {
                    continue;
                }
                View found = find(child, what, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean matches(CharSequence text, String what, int pass) {
        if (text == null) {
            return false;
        }
        String s = text.toString().trim().toLowerCase();
        return pass == 1 ? s.equals(what.toLowerCase()) : s.contains(what.toLowerCase());
    }

    /** A finger's tap: the nearest view that takes clicks handles it (a list's item click for list rows), else a touch. */
    boolean tap(View view) {
        for (View v = view; v != null; v = parent(v)) {
            ViewParent parent = v.getParent();
            if (v.isClickable()) {
                // A disabled view takes the touch and does nothing; a toggle (a switch) flips even with no click listener.
                return !v.isEnabled() || v.performClick() || v instanceof android.widget.Checkable;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                return list.performItemClick(v, position, list.getItemIdAtPosition(position));
            }
        }
        touch(view, 0, 0);
        return true;
    }

    boolean longTap(View view) {
        for (View v = view; v != null; v = parent(v)) {
            if (v.isLongClickable()) {
                return v.performLongClick();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                return list.getOnItemLongClickListener() != null
                        && list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
            }
        }
        return false;
    }

    private static View parent(View view) {
        return view.getParent() instanceof View ? (View) view.getParent() : null;
    }

    /** A touch at the view's centre, moved by (dx, dy) before the finger lifts. */
    private void touch(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    boolean scroll(View view, int position) {
        for (View v = view; v != null; v = parent(v)) {
            if (v instanceof RecyclerView) {
                ((RecyclerView) v).scrollToPosition(position);
                return true;
            }
            if (v instanceof AbsListView) {
                ((AbsListView) v).setSelection(position);
                return true;
            }
            if (v instanceof ViewPager) {
                ((ViewPager) v).setCurrentItem(position, false);
                return true;
            }
            if (v instanceof ScrollView) {
                ((ScrollView) v).scrollTo(0, position);
                return true;
            }
        }
        return false;
    }

    /**
     * A long press on the list's item at from, then the finger carries it over the item at to and lifts: Android's
     * drag and drop, whose events the window manager sends to the window (Robolectric starts a drag, sends none).
     */
    boolean drag(View view, int from, int to) {
        for (View v = view; v != null; v = parent(v)) {
            if (v instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) v;
                RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(from);
                RecyclerView.ViewHolder over = list.findViewHolderForAdapterPosition(to);
                ViewRootImpl window = list.getViewRootImpl();
                // A device's window has a surface, and the drag's shadow is drawn on one of its own.
                boolean nativeGraphics = Shadow.extract(window.mSurface) instanceof ShadowNativeSurface;
                if (nativeGraphics) {
                    ShadowView.setUseRealDrawTraversals(true);
                }
                try {
                    if (!nativeGraphics) {
                        ReflectionHelpers.<AtomicBoolean>getField(Shadow.extract(window.mSurface), "valid").set(true);
                    } else if (!window.mSurface.isValid()) {
                        window.mSurface.copyFrom(new SurfaceControl.Builder().setName("window")
                                .setBufferSize(list.getRootView().getWidth(), list.getRootView().getHeight()).build());
                    }
                    if (item == null || over == null || !longTap(item.itemView) || ReflectionHelpers.getField(window, "mLocalDragState") == null) {
                        return false;
                    }
                } finally {
                    if (nativeGraphics) {
                        ShadowView.setUseRealDrawTraversals(false);
                    }
                }
                int[] at = new int[2];
                over.itemView.getLocationInWindow(at);
                float x = at[0] + over.itemView.getWidth() / 2f;
                float y = at[1] + over.itemView.getHeight() / 2f;
                for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION,
                        DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
                    window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setResult(true).build());
                }
                return true;
            }
        }
        return false;
    }

    /** swipe left|right (a pager turns a page; other views get the finger's drag), or page N. */
    boolean swipe(View view, String how) {
        for (View v = view; v != null; v = parent(v)) {
            if (v instanceof ViewPager) {
                ViewPager pager = (ViewPager) v;
                int page = how.equals("left") ? pager.getCurrentItem() + 1 : how.equals("right") ? pager.getCurrentItem() - 1
                        : Integer.parseInt(how);
                pager.setCurrentItem(page, true);
                return true;
            }
        }
        if (!how.equals("left") && !how.equals("right")) {
            return false;
        }
        int distance = view.getWidth() > 0 ? view.getWidth() : 300;
        touch(view, how.equals("left") ? -distance : distance, 0);
        return true;
    }

    boolean menu(Activity activity, String what) {
        List<Menu> menus = new ArrayList<>();
        if (shadowOf(activity).getOptionsMenu() != null) {
            menus.add(shadowOf(activity).getOptionsMenu());
        }
        for (View root : windows()) {
            toolbars(root, menus);
        }
        for (Menu menu : menus) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                String id;
                try {
                    id = activity.getResources().getResourceEntryName(item.getItemId());
                } catch (Resources.NotFoundException e) {
                    id = "";
                }
                if (item.isVisible() && (id.equals(what) || String.valueOf(item.getTitle()).equalsIgnoreCase(what))) {
                    return menu.performIdentifierAction(item.getItemId(), 0);
                }
            }
        }
        return false;
    }

    private static void toolbars(View view, List<Menu> menus) {
        if (view instanceof Toolbar && view.isShown()) {
            menus.add(((Toolbar) view).getMenu());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                toolbars(((ViewGroup) view).getChildAt(i), menus);
            }
        }
    }

    WebView webView() {
        for (View root : windows()) {
            WebView found = webView(root);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- screenshot ----------------------------------------------------------------------------

    /** The activity's window with its dialogs on top (dimmed behind, centred), as PNG. */
    void screenshot(File file) throws Exception {
        Activity activity = phone.top();
        if (activity == null) {
            Phone.error("no activity on screen");
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : phone.dialogs()) {
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - view.getWidth()) / 2f, (height - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file + " (" + width + "x" + height + ")");
    }
}
