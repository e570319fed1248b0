/*
 * Lazily yields the device's GCM registration ID, registering again when no ID is stored or the
 * stored version code differs from registeredVersionCode. The constructor's inject call fills all
 * five fields, and the two preferences keep the ID and version code between runs.
 */
package me.mint.data.gcm;

import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import me.mint.MintApp;

import rx.Observable;

public class GcmRegistrar {
    int registeredVersionCode;
    com.f2prateek.rx.preferences.Preference<Integer> versionCodeStore;
    com.f2prateek.rx.preferences.Preference<String> registrationIdStore;
    String senderId;
    GoogleCloudMessaging gcmNetworkManager;

    public GcmRegistrar(MintApp app) {
        app.getAppComponent().inject(this);
    }

    public Observable<String> getRegistrationId() {
        // fromCallable defers the work to each subscription and runs it on the subscribing thread,
        // and register is a blocking network call.
        return Observable.fromCallable(() -> {
            String registrationId = registrationIdStore.get();
            boolean isRegistrationEmpty = TextUtils.isEmpty(registrationIdStore.get());
            if (isRegistrationEmpty) {
                timber.log.Timber.i("gcmRegistrationId is not set yet, will be requesting");
            } else {
                timber.log.Timber.d("gcmRegistrationId is set: %s", registrationId);
            }

            Integer appStoredVersionCode = versionCodeStore.get();
            // Comparing an Integer with an int unboxes it, so this compares values. For example, a
            // stored 12 against a registeredVersionCode of 13 triggers registration, and so does
            // no stored value.
            boolean appStoredVersionCodeNewer = appStoredVersionCode == null || appStoredVersionCode != registeredVersionCode;
            if (appStoredVersionCodeNewer) {
                timber.log.Timber.i("Application version is newer, will be requesting new gcmRegistrationId");
            }

            if (isRegistrationEmpty || appStoredVersionCodeNewer) {
                // Without a network manager or sender ID, registration is skipped and the stored
                // ID, possibly null or empty, is returned.
                if (gcmNetworkManager != null && senderId != null) {
                    final String safeRegistrationId;
                    try {
                        safeRegistrationId = gcmNetworkManager.register(senderId);
                        timber.log.Timber.i("Device successfully registered, gcmRegistrationId=%s", safeRegistrationId);
                        registrationIdStore.set(safeRegistrationId);
                        versionCodeStore.set(registeredVersionCode);
                        return safeRegistrationId;
                    } catch (IOException e) {
                        timber.log.Timber.e(e, "Unable to get gcmRegistrationId");
                        // Rethrowing lets fromCallable deliver the IOException as onError; nothing
                        // is stored on failure.
                        throw e;
                    }
                }
            }

            return registrationId;
        });
    }
}
