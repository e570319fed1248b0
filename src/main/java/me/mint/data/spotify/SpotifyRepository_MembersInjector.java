package me.mint.data.spotify;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.a.a.a.g_2;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.spotify.api.SpotifyService;

/**
 * Fills the package-private fields of SpotifyRepository. Until a(instance) runs, every one of
 * those fields is null.
 */
public final class SpotifyRepository_MembersInjector implements dagger.a_2<SpotifyRepository> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final javax.a.a_2<MintApiRepository> apiClientProvider;
    private final javax.a.a_2<SpotifyService> spotifyServiceProvider;
    private final javax.a.a_2<ErrorHandler> crashReporterProvider;
    private final javax.a.a_2<g_2<String>> accessTokenProvider;
    private final javax.a.a_2<ObservableValue<String>> clientIdProvider;
    private final javax.a.a_2<g_2<String>> refreshTokenProvider;
    private final javax.a.a_2<g_2<String>> tokenTypeProvider;
    private final javax.a.a_2<g_2<Long>> tokenExpirationProvider;
    private final javax.a.a_2<g_2<String>> productProvider;
    private final javax.a.a_2<Resources> resourcesProvider;
    private final javax.a.a_2<ContentStore> databaseProvider;
    private final javax.a.a_2<ContentResolver> contentResolverProvider;

    /**
     * The parameter order must match create and the field list. The four g_2<String> providers
     * share one type, so swapping two of them still compiles but puts values into the wrong
     * fields.
     */
    public SpotifyRepository_MembersInjector(
            javax.a.a_2<MintApiRepository> apiClientProvider,
            javax.a.a_2<SpotifyService> spotifyServiceProvider,
            javax.a.a_2<ErrorHandler> crashReporterProvider,
            javax.a.a_2<g_2<String>> accessTokenProvider,
            javax.a.a_2<ObservableValue<String>> clientIdProvider,
            javax.a.a_2<g_2<String>> refreshTokenProvider,
            javax.a.a_2<g_2<String>> tokenTypeProvider,
            javax.a.a_2<g_2<Long>> tokenExpirationProvider,
            javax.a.a_2<g_2<String>> productProvider,
            javax.a.a_2<Resources> resourcesProvider,
            javax.a.a_2<ContentStore> databaseProvider,
            javax.a.a_2<ContentResolver> contentResolverProvider) {
        // assertionsOff is fixed at true, so none of these checks run. A null provider only shows
        // up as a NullPointerException inside a(instance).
        if (!assertionsOff && apiClientProvider == null) {
            throw new AssertionError();
        }
        this.apiClientProvider = apiClientProvider;
        if (!assertionsOff && spotifyServiceProvider == null) {
            throw new AssertionError();
        }
        this.spotifyServiceProvider = spotifyServiceProvider;
        if (!assertionsOff && crashReporterProvider == null) {
            throw new AssertionError();
        }
        this.crashReporterProvider = crashReporterProvider;
        if (!assertionsOff && accessTokenProvider == null) {
            throw new AssertionError();
        }
        this.accessTokenProvider = accessTokenProvider;
        if (!assertionsOff && clientIdProvider == null) {
            throw new AssertionError();
        }
        this.clientIdProvider = clientIdProvider;
        if (!assertionsOff && refreshTokenProvider == null) {
            throw new AssertionError();
        }
        this.refreshTokenProvider = refreshTokenProvider;
        if (!assertionsOff && tokenTypeProvider == null) {
            throw new AssertionError();
        }
        this.tokenTypeProvider = tokenTypeProvider;
        if (!assertionsOff && tokenExpirationProvider == null) {
            throw new AssertionError();
        }
        this.tokenExpirationProvider = tokenExpirationProvider;
        if (!assertionsOff && productProvider == null) {
            throw new AssertionError();
        }
        this.productProvider = productProvider;
        if (!assertionsOff && resourcesProvider == null) {
            throw new AssertionError();
        }
        this.resourcesProvider = resourcesProvider;
        if (!assertionsOff && databaseProvider == null) {
            throw new AssertionError();
        }
        this.databaseProvider = databaseProvider;
        if (!assertionsOff && contentResolverProvider == null) {
            throw new AssertionError();
        }
        this.contentResolverProvider = contentResolverProvider;
    }

    public static dagger.a_2<SpotifyRepository> create(
            javax.a.a_2<MintApiRepository> apiClientProvider,
            javax.a.a_2<SpotifyService> spotifyServiceProvider,
            javax.a.a_2<ErrorHandler> crashReporterProvider,
            javax.a.a_2<g_2<String>> accessTokenProvider,
            javax.a.a_2<ObservableValue<String>> clientIdProvider,
            javax.a.a_2<g_2<String>> refreshTokenProvider,
            javax.a.a_2<g_2<String>> tokenTypeProvider,
            javax.a.a_2<g_2<Long>> tokenExpirationProvider,
            javax.a.a_2<g_2<String>> productProvider,
            javax.a.a_2<Resources> resourcesProvider,
            javax.a.a_2<ContentStore> databaseProvider,
            javax.a.a_2<ContentResolver> contentResolverProvider) {
        return new SpotifyRepository_MembersInjector(
                apiClientProvider,
                spotifyServiceProvider,
                crashReporterProvider,
                accessTokenProvider,
                clientIdProvider,
                refreshTokenProvider,
                tokenTypeProvider,
                tokenExpirationProvider,
                productProvider,
                resourcesProvider,
                databaseProvider,
                contentResolverProvider);
    }

    @Override
    public void a(SpotifyRepository instance) {
        // A null instance fails at once with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // All twelve fields are assigned on every call, so injecting the same instance again
        // replaces each of them.
        instance.apiClient = apiClientProvider.a();
        instance.spotifyService = spotifyServiceProvider.a();
        instance.crashReporter = crashReporterProvider.a();
        // accessToken, refreshToken, tokenType and product share the type g_2<String>; only the
        // provider position keeps them apart.
        instance.accessToken = accessTokenProvider.a();
        instance.clientId = clientIdProvider.a();
        instance.refreshToken = refreshTokenProvider.a();
        instance.tokenType = tokenTypeProvider.a();
        instance.tokenExpiration = tokenExpirationProvider.a();
        instance.product = productProvider.a();
        instance.resources = resourcesProvider.a();
        instance.database = databaseProvider.a();
        instance.contentResolver = contentResolverProvider.a();
    }
}
