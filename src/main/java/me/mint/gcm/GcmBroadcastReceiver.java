package me.mint.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import timber.log.Timber;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Timber.v("Got GCM message!");
		// Hands the push to GCMIntentService, then marks the broadcast as handled.
		GCMIntentService.enqueue(context, intent);
		this.setResultCode(Activity.RESULT_OK);
	}
}
