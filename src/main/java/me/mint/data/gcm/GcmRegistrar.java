package me.mint.data.gcm;

import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import me.mint.MintApp;

import rx.Observable;

public class GcmRegistrar {
    int registeredVersionCode;
    com.a.a.a.g_2<Integer> versionCodeStore;
    com.a.a.a.g_2<String> registrationIdStore;
    String senderId;
    GoogleCloudMessaging gcmNetworkManager;

    public GcmRegistrar(MintApp app) {
        app.getAppComponent().inject(this);
    }

    public Observable<String> getRegistrationId() {
        // fromCallable defers the work until subscription, and register blocks on the network in
        // the subscribing thread.
        return Observable.fromCallable(() -> {
            String registrationId = registrationIdStore.a();
            boolean isRegistrationEmpty = TextUtils.isEmpty(registrationIdStore.a());
            if (isRegistrationEmpty) {
                h.a.a_2.c("gcmRegistrationId is not set yet, will be requesting");
            } else {
                h.a.a_2.b("gcmRegistrationId is set: %s", registrationId);
            }

            Integer appStoredVersionCode = versionCodeStore.a();
            // The null check must come first, because comparing the Integer with the int field
            // unboxes it.
            boolean appStoredVersionCodeNewer = appStoredVersionCode == null || appStoredVersionCode != registeredVersionCode;
            if (appStoredVersionCodeNewer) {
                h.a.a_2.c("Application version is newer, will be requesting new gcmRegistrationId");
            }

            if (isRegistrationEmpty || appStoredVersionCodeNewer) {
                // Without a manager or sender id, the stored value is returned even when it is
                // empty or outdated.
                if (gcmNetworkManager != null && senderId != null) {
                    final String safeRegistrationId;
                    try {
                        safeRegistrationId = gcmNetworkManager.register(senderId);
                        h.a.a_2.c("Device successfully registered, gcmRegistrationId=%s", safeRegistrationId);
                        // The id is saved before the version code, and both are saved only after
                        // register succeeds.
                        registrationIdStore.a(safeRegistrationId);
                        versionCodeStore.a(registeredVersionCode);
                        return safeRegistrationId;
                    } catch (IOException e) {
                        h.a.a_2.b(e, "Unable to get gcmRegistrationId");
                        // Rethrown so subscribers get onError, and both stores stay unchanged.
                        throw e;
                    }
                }
            }

            return registrationId;
        });
    }
}
