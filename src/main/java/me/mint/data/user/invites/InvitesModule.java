/*
 * Binds the invites data: it builds InvitesCountStore from the Application and maps four
 * RxSharedPreferences keys to typed Preferences with their defaults.
 */
package me.mint.data.user.invites;

import android.app.Application;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Provides;

import me.mint.MintApp;

@dagger.Module
public class InvitesModule {

    @Provides
    InvitesCountStore provideInvitesCountStore(Application application) {
        // The cast requires the Application to be a MintApp; any other subclass throws
        // ClassCastException.
        return new InvitesCountStore((MintApp) application);
    }

    @Provides
    Preference<Integer> provideAcceptedInvitesCount(RxSharedPreferences store) {
        return store.getInteger("acceptedInvitesCount", 0);
    }

    @Provides
    Preference<Integer> provideRequiredInvitesCount(RxSharedPreferences store) {
        // The default 3 is the same value InvitesCountStore.resetToDefaults writes.
        return store.getInteger("requiredInvitesCount", 3);
    }

    @Provides
    Preference<String> provideInvitedUserId(RxSharedPreferences store) {
        return store.getString("invitedUserId");
    }

    @Provides
    Preference<Boolean> provideInviteAcceptSent(RxSharedPreferences store) {
        return store.getBoolean("inviteAcceptSent", false);
    }
}
