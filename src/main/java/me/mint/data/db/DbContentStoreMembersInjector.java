/*
 * Dagger members injector that sets ContentStore.resolver by calling its provider's get() once per
 * injectMembers call.
 */
package me.mint.data.db;

import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbContentStoreMembersInjector implements MembersInjector<ContentStore> {
    private final Provider<ContentResolver> resolverProvider;

    public DbContentStoreMembersInjector(Provider<ContentResolver> resolverProvider) {
        // $assertionsDisabled is fixed to true in the static block, so this null check never
        // throws.
        if (!$assertionsDisabled && resolverProvider == null) {
            throw new AssertionError();
        }
        this.resolverProvider = resolverProvider;
    }

    public static MembersInjector<ContentStore> create(Provider<ContentResolver> resolverProvider) {
        return new DbContentStoreMembersInjector(resolverProvider);
    }

    @Override
    public void injectMembers(ContentStore instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The assignment lands only because resolver is package-private and this class shares
            // ContentStore's package.
            instance.resolver = this.resolverProvider.get();
        }
    }

    static {
        $assertionsDisabled = true;
    }

    private static final  boolean $assertionsDisabled;
}
