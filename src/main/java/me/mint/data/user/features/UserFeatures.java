package me.mint.data.user.features;

import me.mint.MintApp;
import me.mint.api.rest.v4.model.UserFeaturesV4;

import com.a.a.a.g_2;

import javax.inject.Inject;

import rx.Observable;

public class UserFeatures {

    @Inject
    g_2<Integer> tier;

    @Inject
    g_2<String> admirers;

    @Inject
    g_2<String> premium;

    @Inject
    g_2<Boolean> flag;

    @Inject
    g_2<String> unlimitedChats;

    /**
     * Fields are injected during construction, so every method can use them once the constructor
     * returns.
     */
    public UserFeatures(MintApp application) {
        application.getAppComponent().inject(this);
    }

    /**
     * Nothing is written until the returned Observable is subscribed; it then emits a single null.
     * Tier is reset to 1 here.
     */
    public Observable<Void> resetDefaults() {
        return Observable.fromCallable(() -> {
            tier.a(1);
            admirers.a("locked");
            unlimitedChats.a("locked");
            premium.a("locked");
            return null;
        });
    }

    public Observable<Void> applyFeatures(UserFeaturesV4 features) {
        return Observable.fromCallable(() -> {
            // A null argument completes without changing any value.
            if (features != null) {
                tier.a(features.getTier());
                admirers.a(features.getAdmirers());
                unlimitedChats.a(features.getUnlimitedChats());
                premium.a(features.getPremium());
                // flag is set to false every time features are applied.
                flag.a(false);
            }
            return null;
        });
    }

    public boolean isPremium() {
        // Calling equals on the literal gives false for a null value instead of throwing.
        return "unlocked".equals(premium.a());
    }
}
