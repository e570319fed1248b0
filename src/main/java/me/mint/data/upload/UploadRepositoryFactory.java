/*
 * Dagger factory for UploadRepository. Each get() takes the Application from its provider and
 * calls UploadApiModule.provideUploadRepository, which casts it to MintApp and builds a repository
 * that injects its own fields. A null result raises NullPointerException. Nothing is cached, so
 * each call yields a new repository.
 */
package me.mint.data.upload;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UploadRepositoryFactory implements Factory<UploadRepository> {

    private final UploadApiModule module;
    private final Provider<Application> applicationProvider;

    public UploadRepositoryFactory(UploadApiModule module,
            Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UploadRepository get() {
        // The Application is fetched on every call, so scoping comes only from the provider passed
        // to the constructor.
        UploadRepository provided = module.provideUploadRepository(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<UploadRepository> create(UploadApiModule module,
            Provider<Application> applicationProvider) {
        return new UploadRepositoryFactory(module, applicationProvider);
    }
}
