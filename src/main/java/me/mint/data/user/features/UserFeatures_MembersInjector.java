/*
 * Dagger members injector that assigns the five @Inject Preference fields of UserFeatures, taking
 * one value from each of five providers. The fields are package-private, so this class writes them
 * directly from the same package. It holds only providers, so one injector can fill any number of
 * instances.
 */
package me.mint.data.user.features;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFeatures_MembersInjector implements MembersInjector<UserFeatures> {
  private final Provider<Preference<Integer>> tierProvider;
  private final Provider<Preference<String>> admirersProvider;
  private final Provider<Preference<Boolean>> flagProvider;
  private final Provider<Preference<String>> unlimitedChatsProvider;
  private final Provider<Preference<String>> premiumProvider;
  public UserFeatures_MembersInjector(
      Provider<Preference<Integer>> tierProvider,
      Provider<Preference<String>> admirersProvider,
      Provider<Preference<Boolean>> flagProvider,
      Provider<Preference<String>> unlimitedChatsProvider,
      Provider<Preference<String>> premiumProvider) {  
    // Each assert only runs when Java assertions are enabled; otherwise a null provider is
    // accepted here and fails with a NullPointerException when injectMembers calls it.
    assert tierProvider != null;
    this.tierProvider = tierProvider;
    assert admirersProvider != null;
    this.admirersProvider = admirersProvider;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert unlimitedChatsProvider != null;
    this.unlimitedChatsProvider = unlimitedChatsProvider;
    assert premiumProvider != null;
    this.premiumProvider = premiumProvider;
  }
  public static MembersInjector<UserFeatures> create(
      Provider<Preference<Integer>> tierProvider,
      Provider<Preference<String>> admirersProvider,
      Provider<Preference<Boolean>> flagProvider,
      Provider<Preference<String>> unlimitedChatsProvider,
      Provider<Preference<String>> premiumProvider) {  
    return new UserFeatures_MembersInjector(tierProvider, admirersProvider, flagProvider, unlimitedChatsProvider, premiumProvider);
  }
  @Override
  public void injectMembers(UserFeatures instance) {
    // Rejecting null up front gives a clear message instead of a failure at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if a provider throws, earlier fields keep their new
    // values and later ones stay unassigned. Each call asks every provider again, so injecting the
    // same instance twice can replace its Preference objects, depending on how the providers are
    // scoped.
    instance.tier = tierProvider.get();
    instance.admirers = admirersProvider.get();
    instance.flag = flagProvider.get();
    instance.unlimitedChats = unlimitedChatsProvider.get();
    instance.premium = premiumProvider.get();
  }
}
