/*
 * Dagger module whose only provider installs LeakCanary on the Application and returns the
 * RefWatcher that the install call gives back.
 */
package me.mint.data.leakcanary;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Module;
import dagger.Provides;

@Module
public class LeakCanaryModule {
    @Provides
    RefWatcher provideRefWatcher(Application application) {
        return LeakCanary.install(application);
    }
}
