package me.mint.data.core;

import android.app.Application;

import com.google.android.gms.common.api.c_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the c_2 from module.provideGoogleApiClient. Every get() looks up the Application and
 * calls the module again.
 */
public final class ProvideGoogleApiClientFactory implements Factory<c_2> {

    private final CoreModule module;
    private final Provider<Application> application;

    public ProvideGoogleApiClientFactory(CoreModule module, Provider<Application> application) {
        assert module != null;
        this.module = module;
        // Checked only with assertions enabled. Otherwise a null provider fails at the first
        // get().
        assert application != null;
        this.application = application;
    }

    @Override
    public c_2 get() {
        return provideGoogleApiClient();
    }

    public static Factory<c_2> create(CoreModule module, Provider<Application> application) {
        return new ProvideGoogleApiClientFactory(module, application);
    }

    public c_2 provideGoogleApiClient() {
        c_2 result = module.provideGoogleApiClient(application.get());
        // Null breaks the non-@Nullable contract.
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

}
