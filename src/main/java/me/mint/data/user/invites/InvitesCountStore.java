/*
 * Holds the two invite counters as injected Preferences and offers two deferred writes to them:
 * one restores the defaults, the other copies the counts from a UserInvitesCount.
 */
package me.mint.data.user.invites;

import me.mint.MintApp;
import me.mint.api.rest.v1.model.UserInvitesCount;

import com.f2prateek.rx.preferences.Preference;

import rx.Observable;

public class InvitesCountStore {

    /**
     * Package-private so the members injector in this package can assign them. Both are null until
     * that happens, and both Observables dereference them only when subscribed.
     */
    Preference<Integer> acceptedInvitesCount;
    Preference<Integer> requiredInvitesCount;

    public InvitesCountStore(MintApp app) {
        app
                .getAppComponent()
                .inject(this);
    }

    public Observable<Void> resetToDefaults() {
        return Observable
                .fromCallable(() -> {
                    acceptedInvitesCount.set(0);
                    // 0 and 3 are the same defaults InvitesModule gives these keys, so reads after
                    // a reset match reads of keys never written.
                    requiredInvitesCount.set(3);
                    return null;
                });
    }

    public Observable<Void> updateFromServer(UserInvitesCount userInvitesCount) {
        return Observable
                .fromCallable(() -> {
                    // A null argument writes nothing and leaves both stored counts as they were.
                    if (userInvitesCount != null) {
                        acceptedInvitesCount.set(userInvitesCount.getAcceptedInvites());
                        requiredInvitesCount.set(userInvitesCount.getRequiredInvites());
                    }
                    return null;
                });
    }
}
