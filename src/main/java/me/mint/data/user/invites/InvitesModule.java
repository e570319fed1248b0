package me.mint.data.user.invites;

import android.app.Application;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Provides;

import me.mint.MintApp;

@dagger.Module
public class InvitesModule {

    @Provides
    InvitesCountStore provideInvitesCountStore(Application application) {
        // Throws ClassCastException unless the Application is a MintApp.
        return new InvitesCountStore((MintApp) application);
    }

    @Provides
    g_2<Integer> provideAcceptedInvitesCount(h_2 store) {
        return store.a("acceptedInvitesCount", 0);
    }

    @Provides
    g_2<Integer> provideRequiredInvitesCount(h_2 store) {
        // This 3 is the same value that InvitesCountStore.resetToDefaults writes. Keep the two
        // equal.
        return store.a("requiredInvitesCount", 3);
    }

    @Provides
    g_2<String> provideInvitedUserId(h_2 store) {
        return store.e("invitedUserId");
    }

    @Provides
    g_2<Boolean> provideInviteAcceptSent(h_2 store) {
        return store.a("inviteAcceptSent", false);
    }
}
