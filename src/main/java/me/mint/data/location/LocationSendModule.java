/*
 * Dagger module whose single provider supplies the @SendEnabledFlag value as an in-memory
 * ObservableValue that starts at true.
 */
package me.mint.data.location;

import dagger.Module;
import dagger.Provides;

import me.mint.ObservableValue;

@Module
public class LocationSendModule {

    @Provides
    @SendEnabledFlag
    ObservableValue<Boolean> provideLocationSendFlag() {
        return new ObservableValue<>(true);
    }
}
