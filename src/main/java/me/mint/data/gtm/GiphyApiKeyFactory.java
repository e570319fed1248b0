/*
 * Dagger factory for the Giphy API key holder. Each get() takes Resources from its provider and
 * hands them to GtmModule.provideGiphyApiKey, which wraps the string resource in a new
 * ObservableValue<String>.
 */
package me.mint.data.gtm;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class GiphyApiKeyFactory implements Factory {

    private final GtmModule module;
    private final Provider<Resources> resourcesProvider;

    public GiphyApiKeyFactory(GtmModule module, Provider<Resources> resourcesProvider) {
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    public static Factory<ObservableValue<String>> create(
            GtmModule module,
            Provider<Resources> resourcesProvider) {
        return new GiphyApiKeyFactory(module, resourcesProvider);
    }

    @Override
    public Object get() {
        return createGiphyApiKey();
    }
    public ObservableValue<String> createGiphyApiKey() {
        // The resource string is only the starting value; applyContainerValues replaces it when a
        // loaded container supplies a non-empty giphyApiKey.
        ObservableValue<String> result =
                module.provideGiphyApiKey(resourcesProvider.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
