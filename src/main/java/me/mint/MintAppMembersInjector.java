/*
 * Dagger members injector for MintApp: it delegates to the MultiDexApplication injector, then
 * assigns four fields from their providers.
 */
package me.mint;

import android.support.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.mint.data.core.LogRecorder;

public final class MintAppMembersInjector implements MembersInjector<MintApp> {
  private final MembersInjector<MultiDexApplication> supertypeInjector;
  private final Provider<AppDependencies> appDependencies;
  private final Provider<LogRecorder> dataStore;
  private final Provider<String> stringProvider;
  private final Provider<AppsFlyerLib> appsFlyerProvider;

  public MintAppMembersInjector(MembersInjector<MultiDexApplication> supertypeInjector, Provider<AppDependencies> appDependencies, Provider<LogRecorder> dataStore, Provider<String> stringProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
    // These asserts are checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appDependencies != null;
    this.appDependencies = appDependencies;
    assert dataStore != null;
    this.dataStore = dataStore;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert appsFlyerProvider != null;
    this.appsFlyerProvider = appsFlyerProvider;
  }

  public static MembersInjector<MintApp> create(MembersInjector<MultiDexApplication> supertypeInjector, Provider<AppDependencies> appDependencies, Provider<LogRecorder> dataStore, Provider<String> stringProvider, Provider<AppsFlyerLib> appsFlyerProvider) {
    return new MintAppMembersInjector(supertypeInjector, appDependencies, dataStore, stringProvider, appsFlyerProvider);
  }

  @Override
  public void injectMembers(MintApp instance) {
    // Null is refused before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so superclass fields are set before MintApp's own ones.
    supertypeInjector.injectMembers(instance);
    // Field names differ from provider names: the AppDependencies value goes into
    // lifecycleCallbacks and the LogRecorder into startup.
    instance.lifecycleCallbacks = appDependencies.get();
    instance.startup = dataStore.get();
    // Takes a plain Provider<String>, so whatever string binding is supplied at creation lands in
    // facebookAppId.
    instance.facebookAppId = stringProvider.get();
    instance.appsFlyer = appsFlyerProvider.get();
  }
}
