/*
 * Dagger module that builds a new ContentStore per request; the cast fails unless the Application
 * is a MintApp.
 */
package me.mint.data.db;

import android.app.Application;

import dagger.Provides;

import me.mint.MintApp;

@dagger.Module
public class DbModule {

    @Provides public ContentStore provideContentStore(Application app) { return new ContentStore((MintApp)app); }

}
