/*
 * Dagger module that gives the graph the MintApp it was built with, as its Application.
 */
package me.mint;

import android.app.Application;

import dagger.Provides;

@dagger.Module
public class MintModule {
    private final MintApp app;

    MintModule(MintApp app) {
        this.app = app;
    }

    @Provides Application provideApplication() {
        return app;
    }
}
