/*
 * Fills an existing AppsFlyerTracker's injected fields by assigning the AppsFlyer library and the
 * purchase holder from two providers. The fields are package-private, so this class assigns them
 * directly without reflection and must stay in the tracker's package. A null tracker is rejected
 * before either provider is touched.
 */
package me.mint.data.appsflyer;

import com.appsflyer.AppsFlyerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

public final class AppsFlyerTracker_MembersInjector implements MembersInjector<AppsFlyerTracker> {
    private final Provider<AppsFlyerLib> appsFlyerLibProvider;
    private final Provider<ObservableValue<Receipt>> purchaseHolderProvider;

    public AppsFlyerTracker_MembersInjector(Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<ObservableValue<Receipt>> purchaseHolderProvider) {
        assert appsFlyerLibProvider != null;
        this.appsFlyerLibProvider = appsFlyerLibProvider;
        assert purchaseHolderProvider != null;
        this.purchaseHolderProvider = purchaseHolderProvider;
    }

    @Override
    public void injectMembers(AppsFlyerTracker instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The library is fetched before the holder, and each injectMembers call fetches fresh
        // values from both providers.
        instance.appsFlyerLib = appsFlyerLibProvider.get();
        instance.purchaseHolder = purchaseHolderProvider.get();
    }

    public static MembersInjector<AppsFlyerTracker> create(Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<ObservableValue<Receipt>> purchaseHolderProvider) {
        return new AppsFlyerTracker_MembersInjector(appsFlyerLibProvider, purchaseHolderProvider);
    }
}
