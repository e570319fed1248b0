/*
 * Hosts the app's single screen container: a splash, login or main fragment is swapped into
 * R.id.main, and back presses, activity results and permission results are routed to them.
 * Dependencies are injected first in onCreate, which also binds the billing service and prepares
 * the error banner. onStart and onStop pair the Google API client connection, while onResume and
 * onPause pair the local broadcast receivers, location updates and the shared active flag. The
 * static nested listeners and receivers reach the activity only through WeakReferences and the
 * MainScreenView interface, so they skip their work once it is collected. Much state is shared
 * through injected ObservableValue and preference holders, such as the billing binder that
 * BillingServiceConnection publishes and checkBillingSupport reads.
 */
package me.mint.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.mint.ContentViewFinder;
import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.connectivity.ConnectivityActionReceiver;
import me.mint.data.api.MintApiRepository;
import me.mint.data.appsflyer.AppsFlyerTracker;
import me.mint.data.billing.SkuDetailsManager;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.data.discovery.NearbyDiscoveryManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.location.LocationUpdater;
import me.mint.data.spotify.SpotifyRepository;
import me.mint.location.LocationPermissionHelper;
import me.mint.rx.EmptySubscriber;
import me.mint.service.ChatPhotoCleanUpService;
import me.mint.service.MqttService;
import me.mint.service.SyncService;
import me.mint.ui.login.LoginFragment;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.update.VersionChecker;
import me.mint.utils.ActivityUtils;
import me.mint.utils.Logger;
import me.mint.utils.PlayServicesUtils;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class MainActivity extends RxAppCompatActivity implements MainScreenView, LoginFragment.LoginNavigator {

    /**
     * Emits once per showMessage call; setupErrorView debounces it so the banner hides 2.5 seconds
     * after the last message.
     */
    private final Subject<Void, Void> errorSubject = PublishSubject.create();
    @Inject
    ContentResolver contentResolver;
    @Inject
    Resources resources;
    @Inject
    ObservableValue<Boolean> isDebugMode;
    @Inject
    com.f2prateek.rx.preferences.Preference<Boolean> debugFlag;
    @Inject
    ObservableValue<IInAppBillingService> billingServiceState;
    @Inject
    ObservableValue<Bundle> intentExtrasState;
    @Inject
    ObservableValue<Boolean> locationPermissionState;
    @Inject
    ObservableValue<Boolean> locationProvidersEnabled;
    @Inject
    ObservableValue<Location> lastLocationState;
    @Inject
    ObservableValue<Boolean> subscriptionSupported;
    @Inject
    ObservableValue<String> syncedState;
    @Inject
    ObservableValue<String> connectivityState;
    @Inject
    ObservableValue<String> connectivityTypeState;
    @Inject
    com.f2prateek.rx.preferences.Preference<Boolean> claimsFlag;
    @Inject
    com.f2prateek.rx.preferences.Preference<String> userIdSupplier;
    @Inject
    com.f2prateek.rx.preferences.Preference<Float> latitudeState;
    @Inject
    com.f2prateek.rx.preferences.Preference<Float> longitudeState;
    @Inject
    com.f2prateek.rx.preferences.Preference<Boolean> enabledFlag;
    @Inject
    com.f2prateek.rx.preferences.Preference<String> inviteCode;
    @Inject
    ObservableValue<Boolean> activeState;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    com.f2prateek.rx.preferences.Preference<Integer> purchaseCount;
    @Inject
    SpotifyRepository spotifyAuthManager;
    /**
     * The banner currently displayed, or null. It is set only when Crouton reports it displayed
     * and cleared when it is removed or the debounce fires, so showMessage reuses it instead of
     * stacking banners.
     */
    de.keyboardsurfer.android.widget.crouton.Crouton snackbar;
    private BroadcastReceiver showDialogReceiver;
    private ServiceConnection billingServiceConnection;
    private Toolbar toolbar;
    private View closeButton;
    private TextView messageText;
    private View errorView;
    private BroadcastReceiver somethingWentWrongReceiver;
    private BroadcastReceiver logoutReceiver;
    private GoogleApiClient.ConnectionCallbacks googleApiConnectionCallbacks;
    @Inject
    ContentViewFinder containerProvider;
    @Inject
    MintApiRepository billingApi;
    @Inject
    AppsFlyerTracker appsFlyerTracker;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    SyncManager lifecycleProvider;
    @Inject
    DiscoveredProfileStore discoveryManager;
    @Inject
    LocationUpdater locationTracker;
    @Inject
    LocationPermissionHelper permissionHelper;
    @Inject
    SkuDetailsManager billingHelper;
    @Inject
    Analytics analyticsTracker;
    @Inject
    VersionChecker userRepository;
    @Inject
    NearbyDiscoveryManager nearbyDataSource;
    @Inject
    LocationManager locationManager;
    @Inject
    GoogleApiClient googleApiClient;

    /**
     * Runs the version check on the io scheduler and drops its result. bindToLifecycle ends the
     * subscription at the event opposite the one it started in, which is onPause here because it
     * is called from onResume.
     */
    private void loadUserData() {
        userRepository.checkVersions(new WeakReference<>(this))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber<>());
    }

    /**
     * Deletes expired discovered profiles in the background on each resume, with the same
     * lifecycle binding; the result is ignored.
     */
    private void refreshNearbyData() {
        nearbyDataSource.deleteExpiredProfiles()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber<>());
    }

    /**
     * Registers crash reporting on each resume; the user id is read from the preference when a
     * report is made, not at registration.
     */
    private void initHockeyApp() {
        CrashManager.register(this, getResources().getString(R.string.hockey_app_id), new HockeyAppCrashListener(userIdSupplier));
    }

    /**
     * Logs rather than rethrows any failure, so onPause always reaches the remaining unregister
     * calls and stopUpdates.
     */
    private void safelyUnregisterReceiver(BroadcastReceiver receiver) {
        try {
            localBroadcastManager.unregisterReceiver(receiver);
        } catch (Throwable e) {
            timber.log.Timber.e(e, "safelyUnregisterLocalReceiver");
        }
    }

    /**
     * Stores an invite code only for a path of exactly two segments that starts with "invite". For
     * example, /invite/abc stores "abc", while /invite or /invite/abc/x leave the stored code
     * unchanged.
     */
    private void handleInviteUri(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() == 2 && "invite".equals(pathSegments.get(0))) {
            String invite = pathSegments.get(1);
            inviteCode.set(invite);
        }
    }

    /**
     * Returns null while the splash or login screen occupies the main container.
     */
    private MainFragment findMainFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main);
        if (fragment instanceof MainFragment) {
            return (MainFragment) fragment;
        } else {
            return null;
        }
    }

    /**
     * Inflates the banner layout once so that showMessage only changes its text. It must run
     * before the first showMessage, which dereferences messageText and closeButton.
     */
    private void setupErrorView() {
        errorView = getLayoutInflater().inflate(R.layout.notification_error, null);

        messageText = (TextView) errorView.findViewById(R.id.message_text);

        closeButton = errorView.findViewById(R.id.close_button);

        // Each message restarts the 2.5 second timer; only when no new message arrives for that
        // long is the current banner hidden and forgotten, on the main thread.
        errorSubject
                .debounce(2500, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if (snackbar != null) {
                        snackbar.hide();
                        snackbar = null;
                    }
                });
    }


    /**
     * A target URL carried by the launching intent is handled at once. Only without one is the
     * Facebook SDK asked for a deferred link, whose callback may arrive later and stores the
     * invite the same way.
     */
    private void handleIncomingLinks() {
        Uri uri = bolts.AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (uri != null) {
            handleInviteUri(uri);
            Logger.logWarning("!!!! handleAppLinksTargetUri: %s", uri);
        } else {

            // no target uri in the intent, check for a deferred deep link
            AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
                if (appLinkData != null) {
                    Uri deferredUri = appLinkData.getTargetUri();
                    if (deferredUri != null) {
                        Logger.logWarning("!!!! deferredTargetUri: %s", deferredUri);
                        handleInviteUri(deferredUri);
                    }
                }
            });
        }
    }

    /**
     * Binds by action with an explicit package, as service intents must be explicit; the
     * connection object publishes the binder to billingServiceState once connected.
     */
    private void bindBillingService() {
        billingServiceConnection = new BillingServiceConnection(new WeakReference<>(this), billingServiceState);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingServiceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Called from onStart. Both listeners share the injected flag and location updater, and
     * connect() is asynchronous, so its outcome arrives only through these callbacks.
     */
    private void registerGoogleApiClient() {
        googleApiConnectionCallbacks = new GoogleConnectionCallbacks(new WeakReference<>(this), googleApiClient, locationPermissionState, locationTracker);
        googleApiClient.registerConnectionCallbacks(googleApiConnectionCallbacks);
        googleApiClient.registerConnectionFailedListener(new GoogleConnectionFailedListener(new WeakReference<>(this), locationTracker, locationPermissionState));
        googleApiClient.connect();
    }

    /**
     * Called from onStop. It removes the callbacks before disconnecting, so the fresh callbacks
     * object that the next onStart registers is not joined by the old one.
     */
    private void unregisterGoogleApiClient() {
        if (googleApiClient != null) {
            if (googleApiConnectionCallbacks != null) {
                googleApiClient.unregisterConnectionCallbacks(googleApiConnectionCallbacks);
            }
            googleApiClient.disconnect();
        }
    }

    /**
     * Delivers command 2 to MqttService through startService and then asks the service to stop;
     * this runs on every pause.
     */
    private void stopMqttService() {
        Intent intent = new Intent(this, MqttService.class);
        intent.putExtra("mqttCommand", 2);
        startService(intent);
        stopService(intent);
    }

    /**
     * Updates the banner text and restarts the hide timer. A new banner is built only when none is
     * displayed, and it gets no timeout of its own, so it leaves via the close button or the
     * debounce.
     */
    @Override
    public void showMessage(String messageTest) {
        messageText.setText(messageTest);
        errorSubject.onNext(null);
        if (snackbar == null) {
            de.keyboardsurfer.android.widget.crouton.Crouton errorSnackbar = de.keyboardsurfer.android.widget.crouton.Crouton.make(this, errorView);
            errorSnackbar.setConfiguration(new de.keyboardsurfer.android.widget.crouton.Configuration.Builder().setDuration(-1).build());
            errorSnackbar.setLifecycleCallback(new de.keyboardsurfer.android.widget.crouton.LifecycleCallback() {
                @Override
                public void onDisplayed() {
                    MainActivity.this.snackbar = errorSnackbar;
                }

                @Override
                public void onRemoved() {
                    MainActivity.this.snackbar = null;
                }
            });
            errorSnackbar.show();
            // Hides the banner on the first touch-down and consumes that event; other touch
            // actions are passed on.
            closeButton.setOnTouchListener((v, event) -> {
                if (event.getAction() != MotionEvent.ACTION_DOWN)
                    return false;

                errorSnackbar.hide();
                return true;
            });
        }
    }

    /**
     * Uses the same error handler method that the purchase flow passes failures to.
     */
    @Override
    public void showError(Throwable error) {
        errorHandler.showSomethingWentWrong(error);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that the font path configured in onCreate is applied to
        // inflated views.
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Hides the title on the toolbar's action bar; onBackPressed calls this again after popping
     * the last back-stack entry.
     */
    public void setupActionBar() {
        final Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);

            }
        }
    }

    /**
     * Looks the toolbar up lazily and installs it as the action bar the first time it is found. It
     * returns null while the layout has no toolbar and retries on the next call.
     */
    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    /**
     * Replaces whatever is in the main container with a new login screen, without adding a
     * back-stack entry; LogoutReceiver calls it after logout.
     */
    @Override
    public void closeScreen() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in_slow, R.anim.fade_out_slow)
                .replace(R.id.main, new LoginFragment(), LoginFragment.class.getName())
                .commit();
    }

    /**
     * Swaps in the main screen and then checks billing. If the billing service is not yet
     * connected, the check does nothing and runs again from BillingServiceConnection.
     */
    @Override
    public void onLoginAccepted() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_slow, R.anim.fade_out, R.anim.fade_in_slow, R.anim.fade_out)
                .replace(R.id.main, new MainFragment(), "MainFragment")
                .commit();

        checkBillingSupport();
    }

    /**
     * Returns the logout observable, which LogoutReceiver races against a one second timer.
     */
    @Override
    public Observable<Void> backPressed() {
        return lifecycleProvider.logOut(this);
    }

    /**
     * Dispatches by request code. Code 837 goes to spotifyAuthManager, 1542 goes to the main
     * fragment when it is shown, and 3 handles a place picker result only on success. Codes 7, 4
     * and 5 share the purchase handling, and any other code is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 837) {
            spotifyAuthManager.handleLoginResult(resultCode, data);

        } else if (requestCode == 1542) {
            MainFragment mainFragment = findMainFragment();
            if (mainFragment != null) {
                mainFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {

                Place place = com.google.android.gms.location.places.ui.PlacePicker.getPlace(this, data);
                locationTracker.onPlaceResult(place);
            }
        } else {
            switch (requestCode) {
                case 7:
                case 4:
                case 5: {
                    // A cancelled purchase or one with no data is reported through the shared
                    // "something went wrong" broadcast, posted: its receiver is registered in onResume,
                    // which runs after this result.
                    if (resultCode == RESULT_OK && data != null) {
                        appsFlyerTracker.trackPurchase(this);

                        String jsonPurchaseInfo = data.getStringExtra("INAPP_PURCHASE_DATA");
                        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                        // The purchase JSON is Base64 encoded without line breaks before upload;
                        // the signature is sent as received.
                        final String base64jsonPurchaseInfo = Base64.encodeToString(jsonPurchaseInfo.getBytes(), Base64.NO_WRAP);

                        // On success a sync is enqueued and open popups are told to close through
                        // a local broadcast; a failure goes to the error handler. Both happen on
                        // the io scheduler.
                        billingApi.postPurchase(base64jsonPurchaseInfo, signature)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(v -> {
                                            SyncService.enqueueSync(this, new Intent());
                                            localBroadcastManager.sendBroadcast(new Intent("broadcastClosePopup"));
                                        },
                                        errorHandler::showSomethingWentWrong);
                    } else {
                        getWindow().getDecorView().post(errorHandler::broadcastSomethingWentWrong);
                    }
                    break;
                }
                default:
                    Logger.logWarning("requestCode %s,resultCode %s, data %s", requestCode, resultCode, data);
            }
        }
    }

    /**
     * Does nothing once the activity is no longer alive. With a back stack, a top fragment that
     * implements ActiveChecker and reports itself active consumes the press. Otherwise one entry
     * is popped, except that both Instagram screens return straight to the MeEditFragment entry.
     */
    @Override
    public void onBackPressed() {
        if (ActivityUtils.isActivityAlive(this)) {
            FragmentManager fm = getSupportFragmentManager();
            int backStackEntryCount = fm.getBackStackEntryCount();
            if (backStackEntryCount > 0) {
                FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(backStackEntryCount - 1);
                String entryTag = fm.getBackStackEntryAt(backStackEntryCount - 1)
                        .getName();
                Fragment topFragment = fm.findFragmentByTag(entry.getName());
                if (topFragment instanceof ActiveChecker) {
                    if (((ActiveChecker) topFragment).isActive()) {
                        return;
                    }
                }

                try {
                    if (InstagramPhotosFragment.TAG.equals(entryTag) || InstagramLoginFragment.TAG.equals(entryTag)) {
                        // Flag 0 pops every entry above the MeEditFragment entry but keeps that
                        // entry itself.
                        fm.popBackStack(MeEditFragment.TAG, 0);
                        return;
                    }

                    // popBackStack throws IllegalStateException after state has been saved; the
                    // catch below logs it instead of crashing.
                    fm.popBackStack();
                    if (backStackEntryCount == 1) {
                        // the toolbar has to be set up again after popping the back stack
                        setupActionBar();
                    }
                } catch (IllegalStateException e) {
                    timber.log.Timber.e(e, "onBackPressed called when the activity was already paused and saving state");
                }
            } else {
                // With an empty back stack the main fragment gets the first chance. The default
                // handling, which finishes the activity, runs only if no main fragment is shown or
                // it declines.
                MainFragment mainFragment = findMainFragment();
                if (mainFragment == null || !mainFragment.handleBackPressed()) {
                    if (ActivityUtils.isActivityAlive(this)) {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Injection must come first because every later step uses injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MintApp.from(this)
                .getAppComponent()
                .inject(this);

        // The layout goes into the container from containerProvider instead of through
        // setContentView, so the overridden setContentView and its toolbar lookup do not run here.
        ViewGroup contentView = containerProvider.findContentView(this);

        getLayoutInflater().inflate(R.layout.activity_main, contentView);

        uk.co.chrisjenx.calligraphy.CalligraphyConfig.initDefault(new uk.co.chrisjenx.calligraphy.CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Keeps the previous default handler so that CrashHandler can pass the exception on after
        // reporting it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(new WeakReference<>(this), Thread.getDefaultUncaughtExceptionHandler(), analyticsTracker));


        handleIncomingLinks();

        // Only a fresh start adds the splash; after recreation the fragment manager restores the
        // previous fragment, and replacing it would reset the screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main, new SplashFragment())
                    .commit();
        }

        // Publishes the launch extras, which may be null, to observers of intentExtrasState.
        intentExtrasState.setValue(getIntent()
                .getExtras());

        bindBillingService();

        setupErrorView();
    }

    /**
     * Unbinds only while billingServiceState holds a binder, which is null before connection and
     * after onServiceDisconnected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingServiceState.getValue() != null) {
            unbindService(billingServiceConnection);
        }

        ButterKnife.unbind(this);
    }

    /**
     * A new intent replaces the published extras only when it carries a "command" extra; other
     * intents leave the earlier extras in place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String command = intent.getStringExtra("command");
        if (command != null) {
            intentExtrasState.setValue(intent.getExtras());
        }
    }

    /**
     * Reverses onResume: it clears the active flag, stops the MQTT service, removes the three
     * receivers and stops location updates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        activeState.setValue(false);

        timber.log.Timber.d("MAIN onPause");

        stopMqttService();

        safelyUnregisterReceiver(showDialogReceiver);
        safelyUnregisterReceiver(somethingWentWrongReceiver);
        safelyUnregisterReceiver(logoutReceiver);

        locationTracker.stopUpdates(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the results to the helper that checks location permission in onResume.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs on every return to the foreground. Receivers are registered here rather than in
     * onCreate, so broadcasts sent while the activity is paused do not reach it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshNearbyData();
        activeState.setValue(true);
        timber.log.Timber.d("MAIN onResume");
        connectivityState.setValue(ConnectivityActionReceiver.getConnectionName(this));
        connectivityTypeState.setValue(ConnectivityActionReceiver.getConnectionType(this));
        discoveryManager.pruneDiscoverable();
        PlayServicesUtils.isPlayServicesAvailable(this);
        com.facebook.appevents.AppEventsLogger.activateApp(getApplication());

        showDialogReceiver = new ShowDialogReceiver(this);
        localBroadcastManager.registerReceiver(showDialogReceiver, new IntentFilter("broadcastShowDialog"));
        somethingWentWrongReceiver = new SomethingWentWrongBroadcastReceiver(new WeakReference<>(this));
        localBroadcastManager.registerReceiver(somethingWentWrongReceiver, new IntentFilter("broadcastSomethingWentWrong"));
        logoutReceiver = new LogoutReceiver(new WeakReference<>(this));
        localBroadcastManager.registerReceiver(logoutReceiver, new IntentFilter("broadcastLogout"));

        locationTracker.startUpdates(this);
        // Only an explicit false, as set by GoogleConnectionFailedListener, triggers a one-off
        // location request; a null value before the client reports does not.
        if (Boolean.FALSE.equals(locationPermissionState.getValue())) {
            locationTracker.requestSingleLocation(this);
        }

        // Each provider query is guarded separately and an exception counts as disabled. The
        // combined flag is true if either the gps or the network provider is on.
        boolean gpsEnabled;
        try {
            gpsEnabled = locationManager.isProviderEnabled("gps");
        } catch (Exception e) {
            timber.log.Timber.e(e, "Caught exception");
            gpsEnabled = false;
        }
        boolean networkEnabled;
        try {
            networkEnabled = locationManager.isProviderEnabled("network");
        } catch (Exception e) {
            timber.log.Timber.e(e, "Caught exception");
            networkEnabled = false;
        }
        locationProvidersEnabled.setValue(gpsEnabled || networkEnabled);

        initHockeyApp();
        permissionHelper.checkLocationPermission(new WeakReference<>(this));
        loadUserData();
    }

    /**
     * Pairs with onStop for the Google client. Each time the activity becomes visible it also
     * clears the app's notifications and starts the chat photo clean-up service.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerGoogleApiClient();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        ChatPhotoCleanUpService.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterGoogleApiClient();
    }

    @Override
    public boolean isLocationPermissionDenied() {
        return LocationPermissionHelper.hasLocationPermissions((Context) this);
    }

    /**
     * A response of 0 from isBillingSupported for "subs" sets subscriptionSupported to true, and
     * any other response sets it to false. A RemoteException is tracked and skips the price
     * refresh.
     */
    @Override
    public void checkBillingSupport() {
        if (billingServiceState != null && billingServiceState.getValue() != null) {
            try {
                int response = billingServiceState.getValue().isBillingSupported(3, getPackageName(), "subs");
                subscriptionSupported.setValue(response == 0);
            } catch (RemoteException e) {
                analyticsTracker.trackEventWithLabel("MainScreen", "Error", "BillingNotSupported");
                return;
            }
            // Prices are set once: the first "synced" value triggers setPrices with the stored
            // purchase count, and take(1) then ends the subscription.
            billingHelper.refreshBillingInfo(this);
            syncedState.getObservable()
                    .filter(state -> "synced".equals(state))
                    .take(1)
                    .map(state -> purchaseCount.get())
                    .flatMap(count -> billingHelper.setPrices(count))
                    .subscribe(ignored -> {
                    }, e -> timber.log.Timber.e(e, "BILLING_DEBUG Caught exception"));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Ensures the toolbar is located and installed as soon as a layout is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        getToolbar();
    }

    /**
     * Shows the broadcast's "message" extra in an alert with one OK button, but only while
     * UiAvailableBroadcastReceiver returns an activity.
     */
    private static class ShowDialogReceiver extends UiAvailableBroadcastReceiver {
        public ShowDialogReceiver(AppCompatActivity activity) {
            super(activity);
        }

        @Override
        public void deliverResult(Context context, Intent intent) {
            AppCompatActivity activity = getAppCompatActivity();
            if (activity != null) {
                String message = intent.getExtras().getString("message");
                new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, (dialog, which) -> {
                }).create().show();
            }
        }
    }

    /**
     * Receives the outcome of the connect call made in onStart. The flag it sets is the activity's
     * locationPermissionState field.
     */
    private static class GoogleConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {
        private final WeakReference<MainScreenView> viewReference;
        private final GoogleApiClient client;
        private final ObservableValue<Boolean> connectedState;
        private final LocationUpdater locationTracker;

        GoogleConnectionCallbacks(WeakReference<MainScreenView> viewReference, GoogleApiClient client,
                ObservableValue<Boolean> connectedState, LocationUpdater locationTracker) {
            this.viewReference = viewReference;
            this.client = client;
            this.connectedState = connectedState;
            this.locationTracker = locationTracker;
        }

        @Override
        public void onConnectionSuspended(int cause) {
            timber.log.Timber.d("Google client connection suspended");
        }

        /**
         * Marks the connection up. If the activity is still reachable and
         * isLocationPermissionDenied returns false, it passes the fused provider's last location,
         * which can be null, to the updater and starts updates.
         */
        @Override
        public void onConnected(Bundle bundle) {
            connectedState.setValue(true);
            MainScreenView view = viewReference.get();
            if (view != null) {
                if (view.isLocationPermissionDenied()) {
                    return;
                }
                Location location = LocationServices.FusedLocationApi.getLastLocation(client);
                timber.log.Timber.d("Google client connected, lastLocation=%s", location);
                locationTracker.handleLocation(location);
                locationTracker.startUpdates(view.getContext());
            }
        }
    }

    /**
     * On failure it sets the flag to false, which onResume also checks, and falls back to a single
     * location request through the updater.
     */
    private static class GoogleConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
        private final LocationUpdater locationTracker;
        private final ObservableValue<Boolean> connectedState;
        private final WeakReference<MainScreenView> viewReference;

        GoogleConnectionFailedListener(WeakReference<MainScreenView> viewReference, LocationUpdater locationTracker,
                ObservableValue<Boolean> connectedState) {
            this.locationTracker = locationTracker;
            this.connectedState = connectedState;
            this.viewReference = viewReference;
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            timber.log.Timber.d("Unable to register googleApiClient, connectionResult: %s", result);
            connectedState.setValue(false);
            MainScreenView view = viewReference.get();
            if (view != null) {
                locationTracker.requestSingleLocation(view.getContext());
            }
        }
    }

    /**
     * Gives crash reports the stored user id and uploads them without asking.
     */
    private static class HockeyAppCrashListener extends CrashManagerListener {
        private final com.f2prateek.rx.preferences.Preference<String> userIdSupplier;

        HockeyAppCrashListener(com.f2prateek.rx.preferences.Preference<String> userIdSupplier) {
            this.userIdSupplier = userIdSupplier;
        }

        @Override
        public String getUserID() {
            return userIdSupplier.get();
        }

        @Override
        public boolean shouldAutoUploadCrashes() {
            return true;
        }
    }

    private static class LogoutReceiver extends BroadcastReceiver {
        private final WeakReference<MainScreenView> viewReference;

        public LogoutReceiver(WeakReference<MainScreenView> viewReference) {
            this.viewReference = viewReference;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // first() keeps whichever of the logout observable or the timer emits first, so a
            // logout that completes without a value still opens the login screen after one second.
            // An error from the logout observable reaches showError.
            MainScreenView view = viewReference.get();
            if (view != null) {
                // show the login screen once the clean up is done, but after one second at the latest
                Observable.merge(view.backPressed(), Observable.timer(1L, TimeUnit.SECONDS))
                        .first()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ignored -> view.closeScreen(), view::showError);
            }
        }
    }

    /**
     * Registered in onResume for "broadcastSomethingWentWrong"; it shows the "paramErrorText"
     * extra in the banner through showMessage.
     */
    public static class SomethingWentWrongBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<MainScreenView> viewReference;

        public SomethingWentWrongBroadcastReceiver(WeakReference<MainScreenView> viewReference) {
            this.viewReference = viewReference;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MainScreenView view = viewReference.get();
            if (view != null) {
                view.showMessage(intent.getStringExtra("paramErrorText"));
            }
        }
    }

    /**
     * On connection it publishes the binder as IInAppBillingService, then asks the view, if still
     * reachable, to check billing support. A disconnect publishes null, so readers of
     * billingServiceState see the service as gone.
     */
    public static class BillingServiceConnection implements ServiceConnection {
        private final ObservableValue<IInAppBillingService> billingServiceState;
        private final WeakReference<MainScreenView> viewReference;

        BillingServiceConnection(WeakReference<MainScreenView> viewReference,
                ObservableValue<IInAppBillingService> billingServiceState) {
            this.billingServiceState = billingServiceState;
            this.viewReference = viewReference;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            timber.log.Timber.d("BILLING CONNECTED !");
            billingServiceState.setValue(IInAppBillingService.Stub.asInterface(binder));
            MainScreenView view = viewReference.get();
            if (view != null) {
                view.checkBillingSupport();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingServiceState.setValue(null);
        }
    }

    /**
     * Reports an uncaught exception to analytics as fatal, using a description from
     * StandardExceptionParser, then hands it to the handler that was installed before. The finally
     * block makes that hand-off happen even if reporting throws.
     */
    private static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final WeakReference<Context> contextReference;
        private final Thread.UncaughtExceptionHandler defaultHandler;
        private final Analytics analyticsTracker;

        CrashHandler(WeakReference<Context> contextReference, Thread.UncaughtExceptionHandler defaultHandler,
                Analytics analyticsTracker) {
            this.contextReference = contextReference;
            this.defaultHandler = defaultHandler;
            this.analyticsTracker = analyticsTracker;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Context context = contextReference.get();
            if (context != null) {
                try {
                    timber.log.Timber.e(e, "Caught uncaught exception!");
                    String description = new StandardExceptionParser(context, new ArrayList<>())
                            .getDescription(thread.getName(), e);
                    analyticsTracker.trackException(true, description);
                    analyticsTracker.refresh();
                } finally {
                    defaultHandler.uncaughtException(thread, e);
                }
            }
        }
    }
}
