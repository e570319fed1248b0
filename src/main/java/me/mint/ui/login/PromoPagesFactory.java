/*
 * Dagger factory for the promo page list. Each get() passes the current Resources from its
 * provider to LoginModule.provideSlides and returns that list, throwing a NullPointerException if
 * the module yields null.
 */
package me.mint.ui.login;

import android.content.res.Resources;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoPagesFactory implements Factory<List<PromoPage>> {
    private final LoginModule module;

    private final Provider<Resources> resourcesProvider;

    public PromoPagesFactory(LoginModule module, Provider<Resources> resourcesProvider) {
        // As in the other factories, these asserts only fire with Java assertions enabled.
        assert module != null;
        this.module = module;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public List<PromoPage> get() {
        List<PromoPage> provided = module.provideSlides(resourcesProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<List<PromoPage>> create(LoginModule module, Provider<Resources> resourcesProvider) {
        return new PromoPagesFactory(module, resourcesProvider);
    }
}
