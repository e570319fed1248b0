/*
 * Keeps the user's feature entitlements in SharedPreferences-backed Preference objects and lets
 * callers reset them, overwrite them from a UserFeaturesV4 model, or test for premium. The
 * constructor fills every field through the app component, and each method dereferences those
 * fields.
 */
package me.mint.data.user.features;

import me.mint.MintApp;
import me.mint.api.rest.v4.model.UserFeaturesV4;

import com.f2prateek.rx.preferences.Preference;

import javax.inject.Inject;

import rx.Observable;

public class UserFeatures {

    @Inject
    Preference<Integer> tier;

    @Inject
    Preference<String> admirers;

    @Inject
    Preference<String> premium;

    @Inject
    Preference<Boolean> flag;

    @Inject
    Preference<String> unlimitedChats;

    public UserFeatures(MintApp application) {
        application.getAppComponent().inject(this);
    }

    public Observable<Void> resetDefaults() {
        // fromCallable defers the writes until subscription, so a caller that never subscribes
        // changes nothing; the Observable then emits a single null Void.
        return Observable.fromCallable(() -> {
            tier.set(1);
            admirers.set("locked");
            unlimitedChats.set("locked");
            premium.set("locked");
            return null;
        });
    }

    public Observable<Void> applyFeatures(UserFeaturesV4 features) {
        return Observable.fromCallable(() -> {
            // A null model skips all writes yet still emits and completes normally; a non-null one
            // also clears flag to false.
            if (features != null) {
                tier.set(features.getTier());
                admirers.set(features.getAdmirers());
                unlimitedChats.set(features.getUnlimitedChats());
                premium.set(features.getPremium());
                flag.set(false);
            }
            return null;
        });
    }

    public boolean isPremium() {
        // Calling equals on the literal keeps a null stored value from throwing; any value other
        // than exactly "unlocked", including the "locked" fallback, yields false.
        return "unlocked".equals(premium.get());
    }
}
