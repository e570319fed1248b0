/*
 * Fills UploadRepository's injected fields: injectMembers takes the access-token preference and
 * the upload service from their providers and assigns them straight to the fields. Those fields
 * must stay non-private for these direct assignments to compile. Both providers are required at
 * construction and checked by assert only when assertions are enabled.
 */
package me.mint.data.upload;

import dagger.MembersInjector;

import me.mint.upload.api.rest.MintUploadService;

import com.f2prateek.rx.preferences.Preference;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UploadRepositoryMembersInjector implements MembersInjector<UploadRepository> {

    private final Provider<Preference<String>> accessTokenProvider;
    private final Provider<MintUploadService> uploadServiceProvider;

    public UploadRepositoryMembersInjector(Provider<Preference<String>> accessTokenProvider,
            Provider<MintUploadService> uploadServiceProvider) {
        assert accessTokenProvider != null;
        this.accessTokenProvider = accessTokenProvider;
        assert uploadServiceProvider != null;
        this.uploadServiceProvider = uploadServiceProvider;
    }

    @Override
    public void injectMembers(UploadRepository instance) {
        // A null instance is rejected before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call draws fresh values from the providers, so injecting the same instance twice
        // can replace both fields with new objects.
        instance.accessToken = accessTokenProvider.get();
        instance.uploadService = uploadServiceProvider.get();
    }

    public static MembersInjector<UploadRepository> create(
            Provider<Preference<String>> accessTokenProvider,
            Provider<MintUploadService> uploadServiceProvider) {
        return new UploadRepositoryMembersInjector(accessTokenProvider, uploadServiceProvider);
    }
}
