package me.mint.data.user.debug;

import com.a.a.a.g_2;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.api.rest.v2.model.Debug;

import rx.Observable;

/**
 * Fields are injected in the constructor, before either Observable can be built.
 */
public class DebugSettings {

    @Inject g_2<Boolean> debugEnabled;

    public DebugSettings(MintApp application) {
        application.getAppComponent().inject(this);
    }

    public Observable<Void> resetDebug() {
        return Observable.fromCallable(() -> {
            debugEnabled.a(false);

            return null;
        });
    }

    public Observable<Void> applyDebug(Debug debug) {
        return Observable.fromCallable(() -> {
            // A null debug leaves debugEnabled as it is but still emits one null.
            if (debug != null) {
                debugEnabled.a(debug.isEnabled());
            }

            return null;
        });
    }
}
