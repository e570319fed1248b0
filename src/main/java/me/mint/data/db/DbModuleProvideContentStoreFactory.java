/*
 * Dagger factory for ContentStore. get() delegates to provideContentStore, which takes the
 * Application from its provider and hands it to DbModule. Nothing is cached here, so every call
 * returns a new ContentStore.
 */
package me.mint.data.db;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbModuleProvideContentStoreFactory implements Factory {
    private final DbModule module;
    private final Provider<Application> applicationProvider;

    public DbModuleProvideContentStoreFactory(DbModule module, Provider<Application> applicationProvider) {
        // $assertionsDisabled is set to true in the static block, so neither null check can throw.
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
    }

    /**
     * Returns the typed Factory<ContentStore>, even though the class itself implements the raw
     * Factory type.
     */
    public static Factory<ContentStore> create(DbModule module, Provider<Application> applicationProvider) {
        return new DbModuleProvideContentStoreFactory(module, applicationProvider);
    }

    @Override
    public ContentStore get() {
        return provideContentStore();
    }

    public ContentStore provideContentStore() {
        ContentStore provided = this.module.provideContentStore(this.applicationProvider.get());
        // Enforces the non-null contract of @Provides. DbModule returns a freshly constructed
        // object, so this branch is not reached with the shown module.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return provided;
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final  boolean $assertionsDisabled;
}
