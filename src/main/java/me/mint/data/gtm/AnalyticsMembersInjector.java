/*
 * Fills the two package-private fields of an already built Analytics from two providers. The track
 * methods and refresh use those fields, so injection has to happen before any of them is called.
 */
package me.mint.data.gtm;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsMembersInjector implements MembersInjector<Analytics> {
    private final Provider<DataLayer> dataLayerProvider;
    private final Provider<TagManager> containerLoaderProvider;

    public AnalyticsMembersInjector(Provider<DataLayer> dataLayerProvider, Provider<TagManager> containerLoaderProvider) {
        assert dataLayerProvider != null;
        this.dataLayerProvider = dataLayerProvider;
        assert containerLoaderProvider != null;
        this.containerLoaderProvider = containerLoaderProvider;
    }

    public static MembersInjector<Analytics> create(Provider<DataLayer> dataLayerProvider, Provider<TagManager> containerLoaderProvider) {
        return new AnalyticsMembersInjector(dataLayerProvider,containerLoaderProvider);
    }

    @Override
    public void injectMembers(Analytics instance) {
        // A null target fails at once rather than silently injecting nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the providers anew, so injecting twice may replace both fields with
            // whatever the providers return at that time.
            instance.dataLayer = dataLayerProvider.get();
            instance.containerLoader = containerLoaderProvider.get();
        }
    }
    
}
