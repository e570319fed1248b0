/*
 * Feeds Dagger the Preference<String> from SystemConfigurationModule.provideUnlimitedChatsGifUrl,
 * which is the getPremiumUnlimitedChatsGifUrl key with an empty-string default. Construction
 * stores the module and the provider, and create() wraps the constructor.
 */
package me.mint.data.system.configuration;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

/**
 * Each get() calls provideUnlimitedChatsGifUrl with a freshly provided RxSharedPreferences. The factory keeps no
 * result between calls.
 */
public final class UnlimitedChatsGifUrlFactory implements dagger.internal.Factory<Preference<String>> {
    private static final boolean $assertionsOff;

    private final SystemConfigurationModule module;

    private final javax.inject.Provider<RxSharedPreferences> provider;

    static {
        // This constant true means the constructor's null checks never throw, so null arguments
        // are only noticed in get().
        $assertionsOff = true;
    }

    public UnlimitedChatsGifUrlFactory(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public Preference<String> get() {
        Preference<String> result = module.provideUnlimitedChatsGifUrl(provider.get());
        // Because the providing method is not @Nullable, a null result is turned into an NPE here.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static dagger.internal.Factory<Preference<String>> create(SystemConfigurationModule module, javax.inject.Provider<RxSharedPreferences> provider) {
        return new UnlimitedChatsGifUrlFactory(module, provider);
    }
}
