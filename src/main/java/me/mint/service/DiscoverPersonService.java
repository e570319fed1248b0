/*
 * IntentService that runs DiscoveredProfileStore.discoverAll when it is started through start,
 * which sets the action string that onHandleIntent checks for.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.data.db.ContentStore;
import me.mint.data.discovery.DiscoveredProfileStore;
import me.mint.rx.EmptySubscriber;

import rx.schedulers.Schedulers;

public class DiscoverPersonService extends IntentService {
    @Inject ContentResolver resolver;
    @Inject ContentStore database;
    @Inject DiscoveredProfileStore personDiscoverer;

    public DiscoverPersonService() {
        super(DiscoverPersonService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final MintApp app = (MintApp) getApplication();
        app.getAppComponent().inject(this);
    }

    public static void start(Context context) {
        final Intent intent = new Intent(context, DiscoverPersonService.class);
        intent.setAction("ACTION_DISCOVER_PEOPLE_WHILE_WERE_OFFLINE");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action is ignored. subscribeOn moves the subscription to the
        // io scheduler, but toBlocking still holds the worker thread until discovery completes,
        // and EmptySubscriber receives the results.
        if (intent != null && "ACTION_DISCOVER_PEOPLE_WHILE_WERE_OFFLINE".equals(intent.getAction())) {
            personDiscoverer.discoverAll().subscribeOn(Schedulers.io()).toBlocking().subscribe(new EmptySubscriber());
        }
    }
}
