/*
 * Declares Facebook bindings: a new CallbackManager, a FacebookRepository built from the
 * application, and a new String ObservableValue on every call.
 */
package me.mint.data.facebook;

import android.app.Application;

import com.facebook.CallbackManager;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;

@Module
public class FacebookModule {

    @Provides CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }

    @Provides FacebookRepository provideFacebookRepository(Application application) {
        // The cast requires the injected Application to be a MintApp; any other type throws
        // ClassCastException.
        return new FacebookRepository((MintApp)application);
    }

    @Provides ObservableValue<String> provideAccessTokenHolder() {
        return new ObservableValue<>();
    }
}
