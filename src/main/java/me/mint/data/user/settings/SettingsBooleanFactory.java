/*
 * Builds a Boolean preference for dependency injection. create or the constructor stores the
 * module and both providers. Each get() goes through provideBoolean, which pulls an
 * RxSharedPreferences and a Resources from the providers and hands them to the module. If the
 * module returns null, a NullPointerException is thrown so the null never reaches callers.
 */
package me.mint.data.user.settings;

import android.content.res.Resources;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the Preference<Boolean> from SettingsModule.provideNotificationLikes. Nothing is cached: every
 * get() calls the module again.
 */
public final class SettingsBooleanFactory implements Factory {
	/**
	 * Set to true in the static block, so each constructor guard below short-circuits and never
	 * throws.
	 */
	private static final boolean $assertionsOff;
	private final SettingsModule module;
	private final Provider<RxSharedPreferences> sourceProvider;
	private final Provider<Resources> resourcesProvider;

	static {
		$assertionsOff = true;
	}

	public SettingsBooleanFactory(SettingsModule module, Provider<RxSharedPreferences> sourceProvider,
			Provider<Resources> resourcesProvider) {
		if (!$assertionsOff && module == null) {
			throw new AssertionError();
		}
		this.module = module;
		if (!$assertionsOff && sourceProvider == null) {
			throw new AssertionError();
		}
		this.sourceProvider = sourceProvider;
		if (!$assertionsOff && resourcesProvider == null) {
			throw new AssertionError();
		}
		this.resourcesProvider = resourcesProvider;
	}

	public static Factory<Preference<Boolean>> create(SettingsModule module,
			Provider<RxSharedPreferences> sourceProvider, Provider<Resources> resourcesProvider) {
		return new SettingsBooleanFactory(module, sourceProvider, resourcesProvider);
	}

	@Override
	public Object get() {
		return provideBoolean();
	}

	/**
	 * The source provider is queried before the resources provider, since Java evaluates arguments
	 * left to right. Both are asked again on every call.
	 */
	public Preference<Boolean> provideBoolean() {
		Preference<Boolean> provided =
				module.provideNotificationLikes(this.sourceProvider.get(), this.resourcesProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}
}
