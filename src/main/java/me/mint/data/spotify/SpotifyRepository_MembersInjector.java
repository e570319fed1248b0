/*
 * Dagger members injector that fills SpotifyRepository's package-private fields from twelve
 * providers, which it can assign directly because it lives in the same package. The constructor
 * and create take the providers in the same order as the assignments in injectMembers. Each
 * injection calls get on every provider once, so each field receives whatever instance its binding
 * produces at that moment.
 */
package me.mint.data.spotify;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.spotify.api.SpotifyService;

public final class SpotifyRepository_MembersInjector implements dagger.MembersInjector<SpotifyRepository> {
    /**
     * The static block fixes this to true, which makes every constructor null check below dead
     * code. A null provider only surfaces when injectMembers calls get on it.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    /**
     * There is one provider for each injected repository field. None exists for context, because
     * the repository sets that itself in its constructor.
     */
    private final javax.inject.Provider<MintApiRepository> apiClientProvider;
    private final javax.inject.Provider<SpotifyService> spotifyServiceProvider;
    private final javax.inject.Provider<ErrorHandler> crashReporterProvider;
    private final javax.inject.Provider<Preference<String>> accessTokenProvider;
    /**
     * The client id comes as an ObservableValue rather than a Preference, so it is the one string
     * input not read from shared preferences.
     */
    private final javax.inject.Provider<ObservableValue<String>> clientIdProvider;
    private final javax.inject.Provider<Preference<String>> refreshTokenProvider;
    private final javax.inject.Provider<Preference<String>> tokenTypeProvider;
    private final javax.inject.Provider<Preference<Long>> tokenExpirationProvider;
    private final javax.inject.Provider<Preference<String>> productProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<ContentStore> databaseProvider;
    private final javax.inject.Provider<ContentResolver> contentResolverProvider;

    /**
     * The parameter order must match create and the field list. The four Preference<String> providers
     * share one type, so swapping two of them still compiles but puts values into the wrong
     * fields.
     */
    public SpotifyRepository_MembersInjector(
            javax.inject.Provider<MintApiRepository> apiClientProvider,
            javax.inject.Provider<SpotifyService> spotifyServiceProvider,
            javax.inject.Provider<ErrorHandler> crashReporterProvider,
            javax.inject.Provider<Preference<String>> accessTokenProvider,
            javax.inject.Provider<ObservableValue<String>> clientIdProvider,
            javax.inject.Provider<Preference<String>> refreshTokenProvider,
            javax.inject.Provider<Preference<String>> tokenTypeProvider,
            javax.inject.Provider<Preference<Long>> tokenExpirationProvider,
            javax.inject.Provider<Preference<String>> productProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<ContentStore> databaseProvider,
            javax.inject.Provider<ContentResolver> contentResolverProvider) {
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
        // This provider feeds the field whose emptiness decides whether the repository counts as
        // logged in.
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

    /**
     * This static entry point only forwards its arguments, in order, to the constructor, so the
     * same ordering rule applies here.
     */
    public static dagger.MembersInjector<SpotifyRepository> create(
            javax.inject.Provider<MintApiRepository> apiClientProvider,
            javax.inject.Provider<SpotifyService> spotifyServiceProvider,
            javax.inject.Provider<ErrorHandler> crashReporterProvider,
            javax.inject.Provider<Preference<String>> accessTokenProvider,
            javax.inject.Provider<ObservableValue<String>> clientIdProvider,
            javax.inject.Provider<Preference<String>> refreshTokenProvider,
            javax.inject.Provider<Preference<String>> tokenTypeProvider,
            javax.inject.Provider<Preference<Long>> tokenExpirationProvider,
            javax.inject.Provider<Preference<String>> productProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<ContentStore> databaseProvider,
            javax.inject.Provider<ContentResolver> contentResolverProvider) {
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

    /**
     * Every repository method reads these fields, so this must run first; a repository built
     * without it has only its context set.
     */
    @Override
    public void injectMembers(SpotifyRepository instance) {
        // A null instance is rejected explicitly before any provider is touched.
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot inject members into a null reference");
        }
        // Providers are queried in declaration order. Whether two repositories share the same
        // service or preference objects depends on the bindings behind each provider.
        instance.apiClient = apiClientProvider.get();
        instance.spotifyService = spotifyServiceProvider.get();
        instance.crashReporter = crashReporterProvider.get();
        // accessToken, refreshToken, tokenType and product share the type Preference<String>; only the
        // provider position keeps them apart.
        instance.accessToken = accessTokenProvider.get();
        instance.clientId = clientIdProvider.get();
        instance.refreshToken = refreshTokenProvider.get();
        instance.tokenType = tokenTypeProvider.get();
        // tokenExpiration is the Long preference that defaults to 0 in SpotifyModule, and it is
        // the value the repository's expiry check reads.
        instance.tokenExpiration = tokenExpirationProvider.get();
        instance.product = productProvider.get();
        // The resolver is queried directly for existing track ids, while writes go through the
        // content store injected just after.
        instance.resources = resourcesProvider.get();
        instance.database = databaseProvider.get();
        instance.contentResolver = contentResolverProvider.get();
    }
}
