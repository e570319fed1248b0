/*
 * Holds the debug-enabled flag and exposes cold observables that clear it or set it from server
 * debug data; the flag field is injected through the app component in the constructor.
 */
package me.mint.data.user.debug;

import com.f2prateek.rx.preferences.Preference;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.api.rest.v2.model.Debug;

import rx.Observable;

public class DebugSettings {

    @Inject Preference<Boolean> debugEnabled;

    public DebugSettings(MintApp application) {
        application.getAppComponent().inject(this);
    }

    public Observable<Void> resetDebug() {
        return Observable.fromCallable(() -> {
            debugEnabled.set(false);

            return null;
        });
    }

    public Observable<Void> applyDebug(Debug debug) {
        return Observable.fromCallable(() -> {
            // A null debug leaves the stored flag unchanged.
            if (debug != null) {
                debugEnabled.set(debug.isEnabled());
            }

            return null;
        });
    }
}
