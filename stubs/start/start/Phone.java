/*
 * Start command, host's part (not the app): plays Android and the phone around the app under
 * Robolectric. It starts the local servers, grants the location permissions (not with
 * start.locationPermission=denied), gives the device a location (start.location), has a gallery,
 * a camera and the Play Store's billing service, then
 * starts MintApp's MainActivity and plays the user's actions (see README "Start"): it launches the
 * activities the app starts and hands their results back, runs the services and enqueued jobs the
 * app starts, runs the main looper while time passes, and prints the screen after each action.
 * It holds no job logic: every result comes from the app's own classes and the servers.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.JobIntentService;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.android.vending.billing.InAppBillingService;

import localserver.LocalServers;
import me.mint.ui.MainActivity;

public final class Phone {
    /** An activity on the back stack, with who started it for which result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent request;
        final int requestCode;
        boolean stopped;
        /** Started through an IntentSender (a PendingIntent) for a result: the result goes back by request code. */
        boolean sender;

        Entry(ActivityController<? extends Activity> controller, Activity caller, Intent request, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    /** Activities of other apps (gallery, camera, browser...) that the app started: the user answers them. */
    private final List<Entry> outside = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Class<?>, JobIntentService> jobServices = new HashMap<>();
    private final ExecutorService jobThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "start-jobs"));
    private final AtomicInteger jobsRunning = new AtomicInteger();
    private final Set<LocationListener> locatedListeners = Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private final Screen screen = new Screen(this);
    private ShadowActivity.IntentSenderRequest lastSender;
    private ShadowActivity.PermissionsRequest answeredRequest;
    private int startId;
    private long lastStep = System.currentTimeMillis();
    private Location location;
    /** The user pressed Home: the app's activities are stopped in the background. */
    boolean home;
    /** The local servers this phone's app talks to. */
    public LocalServers servers;

    void run() throws Exception {
        boot();
        System.out.println(screen.describe());
        BlockingQueue<String> lines = readActions();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if (line == null) {
                step();
                continue;
            }
            if (line.equals("\u0004")) {
                break;
            }
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit")) {
                break;
            }
            String shown = perform(line);
            if (shown != null) {
                System.out.println(shown);
            }
            if (stack.isEmpty()) {
                System.out.println("phone: the app's last activity finished (home screen); the session ends");
                break;
            }
        }
        shutdown();
    }

    /** Starts the local servers, then the app as Android would; tests call it as the start does. */
    public void boot() throws Exception {
        if (System.getProperty("start.log") != null) {
            ShadowLog.stream = System.err;
        }
        if (System.getProperty("localserver.data") == null && !new File("stubs/servers/localserver/sample-data.json").exists()) {
            System.out.println("note: no localserver.data set and no sample data here");
        }
        servers = LocalServers.start();
        System.out.println("servers:");
        servers.addresses.forEach((setting, address) -> System.out.println("  " + setting + "=" + address));

        String qualifiers = System.getProperty("start.qualifiers", "w360dp-h640dp-xhdpi");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        // start.locationPermission=denied: the user has not allowed location, and taps "Deny" when the app asks.
        if (!"denied".equals(System.getProperty("start.locationPermission"))) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        setUpLocation();
        installOtherApps();
        ShadowMediaPlayer.setMediaInfoProvider(Phone::stream);
        // A fresh phone has no Facebook session (the SDK stand-in keeps it in memory, across tests).
        com.facebook.AccessToken.setCurrentAccessToken(null);
        notifyBelow();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, MainActivity.class));
        if (System.getProperty("start.link") != null) {
            // The app is started from a link tapped in Facebook instead of from its icon (see `open URL`).
            launch = appLink(System.getProperty("start.link")).setComponent(new ComponentName(app, MainActivity.class));
        }
        try {
            stack.add(new Entry(Robolectric.buildActivity(MainActivity.class, launch).setup(), null, null, -1));
        } catch (Throwable e) {
            crash(e);
        }
        settle(300, 8000);
    }

    /** One user's action; the screen after it, or null when the action printed an error instead. */
    public String perform(String line) {
        try {
            return act(line) ? screen.describe() : null;
        } catch (Throwable e) {
            crash(e);
            return screen.describe();
        }
    }

    /** The phone turns off: the app's work ends, its activities and services are destroyed, then the servers stop. */
    public void shutdown() {
        try {
            settle(300, 5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            try {
                (entry.stopped ? entry.controller : entry.controller.pause().stop()).destroy();
            } catch (Throwable e) {
                crash(e);
            }
        }
        stack.clear();
        services.values().forEach(controller -> {
            try {
                controller.destroy();
            } catch (Throwable e) {
                crash(e);
            }
        });
        services.clear();
        idle(Duration.ZERO);
        jobThread.shutdownNow();
        servers.stop();
    }

    private BlockingQueue<String> readActions() throws Exception {
        String script = System.getProperty("start.script");
        BufferedReader reader = new BufferedReader(script == null
                ? new InputStreamReader(System.in) : new FileReader(script));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread thread = new Thread(() -> {
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                System.out.println("error: reading actions: " + e);
            }
            lines.add("\u0004");
        }, "start-input");
        thread.setDaemon(true);
        thread.start();
        return lines;
    }

    /** One action; false when it printed an error instead of changing anything. */
    private boolean act(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1].trim() : "";
        switch (words[0]) {
            case "echo":
                System.out.println(rest);
                return false;
            case "wait": {
                if (!rest.isEmpty()) {
                    long end = System.currentTimeMillis() + (long) (Double.parseDouble(rest) * 1000);
                    while (System.currentTimeMillis() < end) {
                        step();
                        Thread.sleep(25);
                    }
                }
                settle(300, 30000);
                return true;
            }
            case "tap":
            case "longtap": {
                View view = screen.find(rest);
                if (view == null) {
                    return error("no view " + rest + " on screen");
                }
                if (!(words[0].equals("tap") ? screen.tap(view) : screen.longTap(view))) {
                    return error(rest + " takes no " + words[0]);
                }
                break;
            }
            case "type": {
                String[] parts = rest.split("\\s+", 2);
                View view = screen.find(parts[0]);
                if (!(view instanceof android.widget.TextView)) {
                    return error("no text field " + parts[0] + " on screen");
                }
                view.requestFocus();
                ((android.widget.TextView) view).setText(parts.length > 1 ? parts[1] : "");
                break;
            }
            case "scroll": {
                String[] parts = rest.split("\\s+");
                View view = parts.length == 2 ? screen.find(parts[0]) : null;
                if (view == null || !screen.scroll(view, Integer.parseInt(parts[1]))) {
                    return error("cannot scroll " + rest);
                }
                break;
            }
            case "drag": {
                String[] parts = rest.split("\\s+");
                View view = parts.length == 3 ? screen.find(parts[0]) : null;
                if (view == null || !screen.drag(view, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]))) {
                    return error("cannot drag " + rest);
                }
                break;
            }
            case "swipe":
            case "page": {
                String[] parts = rest.split("\\s+");
                View view = parts.length == 2 ? screen.find(parts[0]) : null;
                if (view == null || !screen.swipe(view, parts[1])) {
                    return error("cannot " + words[0] + " " + rest);
                }
                break;
            }
            case "back":
                back();
                break;
            case "home":
                home();
                break;
            case "open": {
                if (rest.isEmpty()) {
                    // The app's icon on the home screen: the launcher starts (or brings back) its launcher activity.
                    app.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent(new ComponentName(app, MainActivity.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                }
                app.startActivity(appLink(rest));
                break;
            }
            case "push":
                if (!push(rest)) {
                    return false;
                }
                break;
            case "notification":
                if (!openNotification(rest)) {
                    return false;
                }
                break;
            case "menu":
                if (!screen.menu(top(), rest)) {
                    return error("no menu item " + rest);
                }
                break;
            case "answer":
                if (!answer(rest)) {
                    return false;
                }
                break;
            case "web":
                if (!web()) {
                    return false;
                }
                break;
            case "screen":
                screen.screenshot(new File(rest));
                return false;
            default:
                return error("unknown action " + words[0]
                        + " (tap, longtap, type, scroll, drag, swipe, page, back, home, open, push, notification, menu, answer, web, wait, screen, echo, quit)");
        }
        settle(300, 5000);
        return true;
    }

    static boolean error(String message) {
        System.out.println("error: " + message);
        return false;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    // ---- the user's hand and the phone -------------------------------------------------------

    private void back() {
        Dialog dialog = screen.topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (top() != null) {
            Activity activity = top();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * A link tapped in another app (Facebook, where app invites arrive): Android starts the activity whose
     * intent filter takes it with a VIEW intent; an App Links navigation adds al_applink_data.
     */
    private static Intent appLink(String url) {
        android.os.Bundle appLink = new android.os.Bundle();
        appLink.putString("target_url", url);
        appLink.putString("version", "1.0");
        return new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).putExtra("al_applink_data", appLink)
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The Home key: the app's top activity pauses and stops; the app runs on in the background. */
    private void home() {
        if (!home && !stack.isEmpty()) {
            Entry entry = stack.get(stack.size() - 1);
            entry.controller.pause().stop();
            entry.stopped = true;
            home = true;
        }
    }

    /**
     * A GCM push arrives: the ordered broadcast com.google.android.c2dm.intent.RECEIVE to the app, with
     * the push's data as string extras (KEY=VALUE or KEY="VALUE WITH SPACES"), as Play services sends it.
     */
    private boolean push(String data) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        java.util.regex.Matcher pair = java.util.regex.Pattern.compile("(\\S+?)=(\"([^\"]*)\"|\\S*)\\s*").matcher(data);
        int end = 0;
        while (pair.find() && pair.start() == end) {
            push.putExtra(pair.group(1), pair.group(3) != null ? pair.group(3) : pair.group(2));
            end = pair.end();
        }
        if (end != data.length()) {
            return error("push takes KEY=VALUE pairs: " + data);
        }
        app.sendOrderedBroadcast(push, null); // Play services sends pushes as ordered broadcasts
        return true;
    }

    /** The status bar's notifications, in the order shown (Screen lists them as #1, #2...). */
    android.service.notification.StatusBarNotification[] notifications() {
        return app.getSystemService(android.app.NotificationManager.class).getActiveNotifications();
    }

    /** A finger on notification N (1 = the first listed), or the first whose title or text holds TEXT: its content intent is sent; an auto-cancel one goes away. */
    private boolean openNotification(String which) throws Exception {
        android.service.notification.StatusBarNotification[] shown = notifications();
        int n = which.isEmpty() ? 1 : which.matches("\\d+") ? Integer.parseInt(which) : 0;
        for (int i = 0; n == 0 && i < shown.length; i++) {
            android.os.Bundle extras = shown[i].getNotification().extras;
            n = (extras.getCharSequence("android.title") + " " + extras.getCharSequence("android.text")).contains(which) ? i + 1 : 0;
        }
        if (n < 1 || n > shown.length) {
            return error("no notification " + which + " (" + shown.length + " shown)");
        }
        android.app.Notification notification = shown[n - 1].getNotification();
        if ((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
            app.getSystemService(android.app.NotificationManager.class).cancel(shown[n - 1].getTag(), shown[n - 1].getId());
        }
        if (notification.contentIntent == null) {
            return error("notification " + n + " opens nothing");
        }
        notification.contentIntent.send();
        return true;
    }

    /** Answers the last activity of another app that the app started for a result. */
    private boolean answer(String what) throws Exception {
        Entry pending = null;
        for (Entry entry : outside) {
            if (entry.requestCode >= 0) {
                pending = entry;
            }
        }
        if (pending == null) {
            return error("the app waits for no other app's answer");
        }
        outside.remove(pending);
        Intent request = inner(pending.request);
        int code = Activity.RESULT_OK;
        Intent data = null;
        if (what.equals("cancel")) {
            code = Activity.RESULT_CANCELED;
        } else {
            File file = new File(what);
            if (!file.isFile()) {
                outside.add(pending);
                return error("no file " + what);
            }
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) && output != null) {
                // The camera writes the photo to the Uri the app gave it and answers with no data.
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
            }
        }
        shadowOf(pending.caller).receiveResult(pending.request, code, data);
        return true;
    }

    /** What a WebView on screen would do with its current page: load it and follow its redirects through its client. */
    private boolean web() throws Exception {
        WebView webView = screen.webView();
        if (webView == null) {
            return error("no WebView on screen");
        }
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient() != null ? shadow.getWebViewClient() : new WebViewClient();
        String url = webView.getUrl() != null ? webView.getUrl() : shadow.getLastLoadedUrl();
        if (url == null) {
            return error("the WebView loads no page");
        }
        for (int hop = 0; hop < 10; hop++) {
            client.onPageStarted(webView, url, null);
            HttpURLConnection connection;
            int status;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                status = connection.getResponseCode();
            } catch (Exception e) {
                System.out.println("web: " + url + ": " + e);
                client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, String.valueOf(e), url);
                return true;
            }
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            System.out.println("web: GET " + url + " -> " + status + (location != null ? " " + location : ""));
            if (status / 100 != 3 || location == null) {
                client.onPageFinished(webView, url);
                return true;
            }
            String next = new URL(new URL(url), location).toString();
            if (client.shouldOverrideUrlLoading(webView, request(next))) {
                System.out.println("web: the page's client took " + next);
                return true;
            }
            shadow.pushEntryToHistory(next);
            url = next;
        }
        return true;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    // ---- Android: looper, activities, services, jobs, location -------------------------------

    /** Lets the app run until nothing happened and no background work ran for quietMs (at most maxMs). */
    void settle(long quietMs, long maxMs) throws InterruptedException {
        long start = System.currentTimeMillis();
        long quiet = start;
        while (true) {
            long now = System.currentTimeMillis();
            if (step() || busy()) {
                quiet = now;
            }
            if (now - quiet >= quietMs || now - start >= maxMs) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** The main looper runs for the real time that passed; then the system's part. True when something happened. */
    boolean step() {
        long now = System.currentTimeMillis();
        long passed = Math.max(0, Math.min(now - lastStep, 1000));
        lastStep = now;
        boolean did = false;
        idle(Duration.ofMillis(passed));
        frame();
        for (int round = 0; round < 20; round++) {
            boolean more = false;
            try {
                more |= finished();
                more |= started();
                more |= permissionsAsked();
                more |= services();
                more |= jobs();
                more |= located();
            } catch (Throwable e) {
                crash(e);
                more = true;
            }
            if (!more) {
                break;
            }
            did = true;
            idle(Duration.ZERO);
        }
        return did;
    }

    /**
     * The display's frame: drawing a window calls each shown view's computeScroll, which moves what slides by
     * itself (a DrawerLayout opening, a Scroller's fling); Robolectric's drawing does not call it.
     */
    private void frame() {
        try {
            screen.windows().forEach(Phone::computeScroll);
        } catch (Throwable e) {
            crash(e);
        }
    }

    private static void computeScroll(View view) {
        if (view.getVisibility() == View.VISIBLE || view.getAnimation() != null) {
            view.computeScroll();
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    computeScroll(group.getChildAt(i));
                }
            }
        }
    }

    private void idle(Duration duration) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(duration);
        } catch (Throwable e) {
            crash(e);
        }
    }

    void crash(Throwable e) {
        System.out.println("app error: " + e);
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < Math.min(trace.length, 12); i++) {
            System.out.println("    at " + trace[i]);
        }
        if (e.getCause() != null && e.getCause() != e) {
            System.out.println("  caused by: " + e.getCause());
        }
    }

    /** Work running on the app's background threads (HTTP calls, Rx io, IntentServices, jobs). */
    private boolean busy() {
        if (jobsRunning.get() > 0) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (thread.getState() == Thread.State.RUNNABLE
                    && (name.startsWith("Rx") || name.startsWith("OkHttp http") || name.startsWith("OkHttp Dispatcher")
                    || name.startsWith("IntentService[") || name.startsWith("Picasso") || name.startsWith("AsyncTask")
                    || name.startsWith("pool-"))) {
                return true;
            }
        }
        return false;
    }

    /** Finished activities leave the stack; their result goes to the activity that asked for it. */
    private boolean finished() {
        boolean did = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            did = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (activity.isDestroyed()) {
                continue;
            }
            if (wasTop) {
                entry.controller.pause();
            }
            if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isDestroyed()) {
                ShadowActivity shadow = shadowOf(activity);
                if (entry.sender) {
                    shadowOf(entry.caller).internalCallDispatchActivityResult(null, entry.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                } else {
                    shadowOf(entry.caller).receiveResult(entry.request, shadow.getResultCode(), shadow.getResultIntent());
                }
            }
            if (wasTop && !stack.isEmpty()) {
                Entry below = stack.get(stack.size() - 1);
                if (below.stopped) {
                    below.controller.restart();
                    below.stopped = false;
                }
                below.controller.resume().visible();
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
        }
        return did;
    }

    /** The permission dialog the app last raised: the user allows what is granted and taps "Deny" for the rest. */
    private boolean permissionsAsked() {
        Activity activity = top();
        ShadowActivity.PermissionsRequest request = activity == null ? null : shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answeredRequest) {
            return false;
        }
        answeredRequest = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
            System.out.println("phone: the app asks for " + request.requestedPermissions[i] + "; the user taps "
                    + (results[i] == PackageManager.PERMISSION_GRANTED ? "\"Allow\"" : "\"Deny\""));
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Activities the app started: its own are launched on top, others' wait for the user's answer. */
    private boolean started() throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        shadowOf(app).getNextStartedActivity();
        Intent intent = started.intent;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return true; // the permission dialog: permissionsAsked answers it
        }
        Activity caller = top();
        int requestCode = started.requestCode;
        // An activity's startIntentSenderForResult sends the PendingIntent (e.g. the Play Store's BUY_INTENT):
        // its activity's result goes back to that activity with the request code, as Android does.
        ShadowActivity.IntentSenderRequest sender = caller == null ? null : shadowOf(caller).getLastIntentSenderRequest();
        boolean viaSender = sender != null && sender != lastSender && sender.intentSender instanceof RoboIntentSender
                && intent.filterEquals(shadowOf(((RoboIntentSender) sender.intentSender).getPendingIntent()).getSavedIntent());
        if (viaSender) {
            lastSender = sender;
            requestCode = sender.requestCode;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null && info.activityInfo != null) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        Class<?> type = null;
        if (component != null) {
            try {
                type = Class.forName(component.getClassName(), false, Phone.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                type = null;
            }
        }
        if (type == null || !Activity.class.isAssignableFrom(type)) {
            Intent shown = inner(intent);
            outside.add(new Entry(null, caller, intent, started.requestCode));
            System.out.println("phone: the app opened another app: " + shown.getAction()
                    + (shown.getDataString() != null ? " " + shown.getDataString() : "")
                    + (shown.getType() != null ? " " + shown.getType() : "")
                    + (started.requestCode >= 0 ? " (it waits for a result: `answer FILE` or `answer cancel`)" : ""));
            return true;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityType = (Class<? extends Activity>) type;
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = app.getPackageManager().getActivityInfo(new ComponentName(app, activityType), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        }
        if (launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().getClass() == activityType
                        && (launchMode != ActivityInfo.LAUNCH_SINGLE_TOP || i == stack.size() - 1)) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).controller.get().finish();
                    }
                    finished();
                    if (entry.stopped) {
                        // Brought back from the background: restarted, handed the intent, resumed.
                        entry.controller.restart();
                        entry.stopped = false;
                        entry.controller.newIntent(intent).resume().visible();
                        home = false;
                    } else {
                        entry.controller.newIntent(intent);
                    }
                    return true;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        stack.add(new Entry(Robolectric.buildActivity(activityType, intent).setup(), caller, intent, requestCode));
        stack.get(stack.size() - 1).sender = viaSender;
        if (below != null) {
            below.controller.stop();
            below.stopped = true;
        }
        return true;
    }

    private static Intent inner(Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        return inner != null ? inner : intent;
    }

    /** Services the app started run (created once, then each start command); stopped ones end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private boolean services() throws Exception {
        boolean did = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            did = true;
            Class<?> type = serviceClass(intent);
            if (type == null) {
                if (intent.getComponent() != null) {
                    System.out.println("phone: no service " + intent.getComponent().getClassName());
                }
                continue;
            }
            ServiceController controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) type, intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            did = true;
            ServiceController<? extends Service> controller = services.remove(serviceClass(intent));
            if (controller != null) {
                controller.destroy();
            }
        }
        return did;
    }

    private static Class<?> serviceClass(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName(), false, Phone.class.getClassLoader());
            return Service.class.isAssignableFrom(type) ? type : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Work enqueued for a JobIntentService goes to the service's onHandleWork, one at a time, as the system runs it. */
    private boolean jobs() throws Exception {
        boolean did = false;
        for (Object[] job; (job = JobSchedulerShadow.work.poll()) != null; ) {
            did = true;
            ComponentName component = ((android.app.job.JobInfo) job[0]).getService();
            Intent work = ((JobWorkItem) job[1]).getIntent();
            Class<?> type = Class.forName(component.getClassName(), false, Phone.class.getClassLoader());
            if (!JobIntentService.class.isAssignableFrom(type)) {
                System.out.println("phone: job for " + component.getClassName() + " not run");
                continue;
            }
            JobIntentService service = jobServices.get(type);
            if (service == null) {
                service = (JobIntentService) Robolectric.buildService(type.asSubclass(Service.class)).create().get();
                jobServices.put(type, service);
            }
            JobIntentService running = service;
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            jobsRunning.incrementAndGet();
            jobThread.execute(() -> {
                try {
                    handle.invoke(running, work);
                } catch (Throwable e) {
                    crash(e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e);
                } finally {
                    jobsRunning.decrementAndGet();
                }
            });
        }
        return did;
    }

    private void setUpLocation() {
        String[] latLng = System.getProperty("start.location", "52.52,13.405").split(",");
        location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(20);
        ShadowLocationManager shadow = shadowOf(app.getSystemService(LocationManager.class));
        java.io.PrintStream out = System.out;
        java.io.PrintStream err = System.err;
        System.setOut(new java.io.PrintStream(new java.io.ByteArrayOutputStream()));
        System.setErr(System.out);
        try {
            // Robolectric prints its broadcasts of the location mode change.
            shadow.setLocationEnabled(true);
            for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                shadow.setProviderEnabled(provider, true);
                shadow.setLastKnownLocation(provider, fix(provider));
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        System.out.println("location: " + location.getLatitude() + "," + location.getLongitude());
    }

    private Location fix(String provider) {
        Location fix = new Location(location);
        fix.setProvider(provider);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** A listener the app registers with the LocationManager gets the device's location. */
    private boolean located() {
        LocationManager manager = app.getSystemService(LocationManager.class);
        ShadowLocationManager shadow = shadowOf(manager);
        boolean did = false;
        for (String provider : manager.getAllProviders()) {
            List<LocationListener> listeners = shadow.getLocationUpdateListeners(provider);
            boolean fresh = false;
            for (LocationListener listener : listeners) {
                fresh |= locatedListeners.add(listener);
            }
            if (fresh) {
                shadow.simulateLocation(provider, fix(provider));
                did = true;
            }
        }
        if (did) {
            // A listener that unregisters and registers again gets a new fix.
            locatedListeners.retainAll(new java.util.HashSet<>(shadow.getLocationUpdateListeners()));
        }
        return did;
    }

    /**
     * Android's ContentService tells a change of a Uri also to the observers of the Uris below it
     * (a loader on chat_messages/full hears a change of chat_messages); Robolectric only to those at or
     * above it. An observer of each of the app's providers passes a change on to the observers below.
     */
    private void notifyBelow() throws Exception {
        java.lang.reflect.Field field = org.robolectric.shadows.ShadowContentResolver.class.getDeclaredField("contentObservers");
        field.setAccessible(true);
        List<?> entries = (List<?>) field.get(null);
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers == null ? new android.content.pm.ProviderInfo[0] : info.providers) {
            app.getContentResolver().registerContentObserver(Uri.parse("content://" + provider.authority), true,
                    new android.database.ContentObserver(null) {
                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            String below = uri.getPath() + "/";
                            try {
                                for (Object entry : entries) {
                                    java.lang.reflect.Field observedUri = entry.getClass().getField("uri");
                                    java.lang.reflect.Field observer = entry.getClass().getField("observer");
                                    observedUri.setAccessible(true);
                                    observer.setAccessible(true);
                                    Uri observed = (Uri) observedUri.get(entry);
                                    if (uri.getAuthority().equals(observed.getAuthority()) && String.valueOf(observed.getPath()).startsWith(below)) {
                                        ((android.database.ContentObserver) observer.get(entry)).dispatchChange(selfChange, uri);
                                    }
                                }
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    });
        }
    }

    /**
     * The phone's media player on a stream: Robolectric's player plays a source it is told the length of.
     * The address is read as the player would; one that does not answer fails to prepare. Spotify previews last 30 s.
     */
    private static ShadowMediaPlayer.MediaInfo stream(DataSource source) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30000, 100);
        try (InputStream in = new URL(ReflectionHelpers.<String>getField(source, "dataSource")).openStream()) {
            in.readAllBytes();
        } catch (Exception e) {
            System.out.println("phone: the media player cannot read the stream: " + e);
            info.scheduleErrorAtOffset(0, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
        }
        return info;
    }

    /** The phone has a gallery and a camera app (answered by the user) and the Play Store's billing service. */
    private void installOtherApps() {
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName gallery = new ComponentName("start.gallery", "start.gallery.Pick");
        packages.addActivityIfNotPresent(gallery);
        for (String action : new String[] {Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            try {
                filter.addDataType("image/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalStateException(e);
            }
            packages.addIntentFilterForActivity(gallery, filter);
        }
        ComponentName camera = new ComponentName("start.camera", "start.camera.Capture");
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);

        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        Service billing = Robolectric.buildService(InAppBillingService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), billing.onBind(bind));
    }

    List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }
}
