/*
 * Dagger module that provides whatever ContentViewFinder.contentViewFinder and
 * AppDependencies.appDependencies hold, reading each static field again on every provision.
 */
package me.mint.ui;

import dagger.Module;
import dagger.Provides;

import me.mint.AppDependencies;
import me.mint.ContentViewFinder;

@Module
public class UiModule {
    @Provides
    public ContentViewFinder contentViewFinder() {
        return ContentViewFinder.contentViewFinder;
    }

    @Provides
    public AppDependencies appDependencies() {
        return AppDependencies.appDependencies;
    }
}
