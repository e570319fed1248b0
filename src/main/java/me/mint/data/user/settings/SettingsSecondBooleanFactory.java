/*
 * Wires SettingsModule.provideNotificationMessages into a dependency-injection factory. The
 * constructor keeps the module and two providers, and get() forwards to provideSecondBoolean. That
 * method fetches an RxSharedPreferences and a Resources and passes both to the module. The
 * module's result is returned as is unless it is null, which raises a NullPointerException.
 */
package me.mint.data.user.settings;

import android.content.res.Resources;
import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the Preference<Boolean> from SettingsModule.provideNotificationMessages. Nothing is cached:
 * every get() calls the module again.
 */
public final class SettingsSecondBooleanFactory implements Factory {
	private static final boolean $assertionsOff;
	private final SettingsModule module;
	private final Provider<RxSharedPreferences> sourceProvider;
	private final Provider<Resources> resourcesProvider;

	static {
		$assertionsOff = true;
	}

	public SettingsSecondBooleanFactory(SettingsModule module,
			Provider<RxSharedPreferences> sourceProvider, Provider<Resources> resourcesProvider) {
		// Since $assertionsOff is true, this check and the two after it never fire, so a null
		// module or provider is stored without complaint.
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
		return new SettingsSecondBooleanFactory(module, sourceProvider, resourcesProvider);
	}

	@Override
	public Object get() {
		return provideSecondBoolean();
	}

	/**
	 * Each call goes to both providers afresh, source first and then resources, so the module sees
	 * whatever they return at that moment.
	 */
	public Preference<Boolean> provideSecondBoolean() {
		Preference<Boolean> provided =
				module.provideNotificationMessages(this.sourceProvider.get(), this.resourcesProvider.get());
		if (provided == null) {
			throw new NullPointerException(
					"Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}
}
