/*
 * Runs a full sync as queued background work. enqueueSync hands intents to JobIntentService under
 * job id 1001, and onHandleWork blocks until syncManager.syncAll finishes.
 */
package me.mint.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import timber.log.Timber;
import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.SyncManager;

import rx.Observable;

public class SyncService extends JobIntentService {

  @Inject ErrorHandler discoveryService;
  @Inject SyncManager syncManager;

  public static void enqueueSync(final Context context, final Intent intent) {
    enqueueWork(context, SyncService.class, 1001, intent);
  }

  @Override
  protected void onHandleWork(Intent intent) {
    // Errors are passed to the injected ErrorHandler and replaced with a single null item, so the
    // future completes normally instead of failing with ExecutionException. The blocking get holds
    // the work thread until the sync ends.
    try {
      syncManager.syncAll()
          .onErrorResumeNext(error -> {
            discoveryService.handleError(error);
            return Observable.just(null);
          })
          .toBlocking()
          .toFuture()
          .get();
    } catch (InterruptedException | ExecutionException e) {
      Timber.e(e, "Unable to perform sync");
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ((MintApp) getApplication()).getAppComponent().inject(this);
  }
}
