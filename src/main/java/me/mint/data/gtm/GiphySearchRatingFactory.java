/*
 * Dagger factory for the Giphy search rating holder. Each get() takes Resources from its provider
 * and passes them to GtmModule.provideGiphySearchRating, which wraps the string resource in a
 * fresh ObservableValue<String>.
 */
package me.mint.data.gtm;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.mint.ObservableValue;

public final class GiphySearchRatingFactory implements Factory {

    private final GtmModule module;

    private final Provider<Resources> resourcesProvider;

    public GiphySearchRatingFactory(GtmModule module, Provider<Resources> resourcesProvider) {
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    public static Factory<ObservableValue<String>> create(
            GtmModule module,
            Provider<Resources> resourcesProvider) {
        return new GiphySearchRatingFactory(module, resourcesProvider);
    }

    @Override
    public Object get() {
        return createGiphySearchRating();
    }

    public ObservableValue<String> createGiphySearchRating() {
        // Starting value only: a successful container load with a non-empty giphySearchRating
        // replaces it, and an empty one keeps it.
        ObservableValue<String> result =
                module.provideGiphySearchRating(resourcesProvider.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
