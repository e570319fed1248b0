/*
 * Fills VersionChecker's four package-visible fields from Dagger providers: the API repository,
 * the app version string, and the two preferences holding the check interval in seconds and the
 * last check time. The constructor and create only store the providers. Each injectMembers call
 * reads every provider once and assigns the results, and a null target is rejected with
 * NullPointerException.
 */
package me.mint.update;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.data.api.MintApiRepository;

public final class VersionCheckerMembersInjector implements MembersInjector<VersionChecker> {
	  private final Provider<MintApiRepository> apiProvider;

	  private final Provider<String> appVersionProvider;

	  private final Provider<Preference<Integer>> checkIntervalProvider;

	  private final Provider<Preference<Long>> lastCheckTimeProvider;

	  public VersionCheckerMembersInjector(Provider<MintApiRepository> apiProvider,
	      Provider<String> appVersionProvider,
	      Provider<Preference<Integer>> checkIntervalProvider,
	      Provider<Preference<Long>> lastCheckTimeProvider) {  
	    // These null checks take effect only when Java assertions are enabled.
	    assert apiProvider != null;
	    this.apiProvider = apiProvider;
	    assert appVersionProvider != null;
	    this.appVersionProvider = appVersionProvider;
	    assert checkIntervalProvider != null;
	    this.checkIntervalProvider = checkIntervalProvider;
	    assert lastCheckTimeProvider != null;
	    this.lastCheckTimeProvider = lastCheckTimeProvider;
	  }

	  public static MembersInjector<VersionChecker> create(
	      Provider<MintApiRepository> apiProvider,
	      Provider<String> appVersionProvider,
	      Provider<Preference<Integer>> checkIntervalProvider,
	      Provider<Preference<Long>> lastCheckTimeProvider) {  
	    return new VersionCheckerMembersInjector(apiProvider, appVersionProvider, checkIntervalProvider, lastCheckTimeProvider);
	  }

	  @Override
	  public void injectMembers(VersionChecker instance) {
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    instance.api = apiProvider.get();
	    // This version string is what VersionChecker parses as the current major, minor and patch,
	    // so it needs at least two dots for any comparison to succeed.
	    instance.appVersion = appVersionProvider.get();
	    // VersionChecker reads this preference as seconds and multiplies it by 1000.
	    instance.checkIntervalSeconds = checkIntervalProvider.get();
	    instance.lastCheckTime = lastCheckTimeProvider.get();
	  }

}
