/*
 * Application subclass that builds the dagger component as soon as a base context is attached and
 * injects its own fields from it. In onCreate it then starts date-time support, debug logging, the
 * lifecycle callbacks, the AppsFlyer and Facebook SDKs and the notification channel. The injected
 * fields must be set by initComponent before onCreate reads them, and the platform calls
 * attachBaseContext before onCreate, which keeps that order. Other code reaches the component
 * through from(context).getAppComponent().
 */
package me.mint;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;

import me.mint.data.core.LogRecorder;
import me.mint.utils.binding.LoggingTree;

public class MintApp extends MultiDexApplication {
    AppDependencies lifecycleCallbacks;
    LogRecorder startup;
    String facebookAppId;

    AppsFlyerLib appsFlyer;

    private AppComponent appComponent;

    /**
     * Casts the application context, so it works only when the process runs with this class as its
     * Application.
     */
    public static MintApp from(Context context) {
        return (MintApp) context.getApplicationContext();
    }

    private void initAppsFlyer() {
        appsFlyer.startTracking(MintApp.this, getString(R.string.appsflyer_dev_key));
    }

    private void initFacebook() {
        com.facebook.FacebookSdk.sdkInitialize(getBaseContext());
        com.facebook.FacebookSdk.setApplicationId(facebookAppId);
    }

    private void createNotificationChannel2() {
        // Notification channels exist only from API 26 (Android O); earlier versions skip this
        // block and need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.notifications);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("default_channel_id", name, importance);
            channel.setDescription(name);
            channel.enableLights(true);
            channel.enableVibration(true);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void initComponent() {
        this.appComponent = DaggerMintAppComponent.builder()
                .module(new MintModule(this))
                .build();
        this.appComponent.inject(this);
        // Old logs are cleared and the recorder's tree is planted right after injection, so Timber
        // output from the rest of startup reaches that tree.
        this.startup.clearOldLogs();
        timber.log.Timber.plant(startup.createTree());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        initComponent();
    }

    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    @Override public void onCreate() {
        super.onCreate();
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        initAppsFlyer();
        initFacebook();
        createNotificationChannel2();
        android.databinding.DataBindingUtil.setDefaultComponent(new LoggingTree());
    }
}
