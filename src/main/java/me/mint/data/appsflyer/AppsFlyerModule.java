/*
 * Declares how the AppsFlyer tracker, its purchase holder and the AppsFlyer library are created
 * for injection.
 */
package me.mint.data.appsflyer;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.billing.proto.BillingMessages.Receipt;

@Module
public class AppsFlyerModule {

    @Provides
    AppsFlyerTracker provideTracker(Application application) {
        // Throws ClassCastException if the Application is not a MintApp, because the tracker needs
        // its app component.
        return new AppsFlyerTracker((MintApp) application);
    }

    @Provides
    ObservableValue<Receipt> provideOptionalPurchase() {
        return new ObservableValue<>();
    }

    @Provides
    AppsFlyerLib provideAppsFlyerLib(Application application) {
        return AppsFlyerLib.getInstance();
    }
}
