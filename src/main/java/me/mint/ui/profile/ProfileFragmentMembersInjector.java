/*
 * Injects a ProfileFragment by running a BaseProfileFragment injector first and then setting
 * fifteen ProfileFragment fields from fifteen providers. The constructor and create only store the
 * providers. injectMembers rejects a null target, delegates to the base injector, then calls get
 * once on each provider and assigns the result. Many providers share a generic type, so the only
 * link between each provider and its field is its position in the constructor's argument list.
 */
package me.mint.ui.profile;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SpringSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.SyncManager;
import me.mint.data.core.ElapsedClock;
import me.mint.data.gtm.Analytics;
import me.mint.data.instagram.InstagramRepository;
import me.mint.data.user.UserRepository;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final MembersInjector<BaseProfileFragment> supertypeInjector;
  /**
   * Five of the providers are ObservableValue<String>. Letters A to E map to availability,
   * chatThread, profileIdHolder, screenNameHolder and syncState. E sits after longProvider in the
   * argument list, not next to D.
   */
  private final Provider<ObservableValue<String>> stringProviderA;
  private final Provider<ObservableValue<String>> stringProviderB;
  private final Provider<ObservableValue<String>> stringProviderC;
  private final Provider<ObservableValue<String>> stringProviderD;
  /**
   * longProvider supplies a Preference<Long> that becomes likeCount. stringProviderF supplies a
   * Preference<String> that becomes distanceUnit.
   */
  private final Provider<Preference<Long>> longProvider;
  private final Provider<ObservableValue<String>> stringProviderE;
  /**
   * The single ObservableValue<Integer> provider fills mutualFriendsLimit.
   */
  private final Provider<ObservableValue<Integer>> integerProvider;
  private final Provider<Preference<String>> stringProviderF;
  private final Provider<Analytics> gtmProvider;
  private final Provider<SyncManager> syncManagerProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;
  private final Provider<UserRepository> userProvider;
  private final Provider<InstagramRepository> instagramProvider;
  private final Provider<SpringSystem> facebookProvider;
  private final Provider<ElapsedClock> coreProvider;

  public ProfileFragmentMembersInjector(MembersInjector<BaseProfileFragment> supertypeInjector, Provider<ObservableValue<String>> stringProviderA, Provider<ObservableValue<String>> stringProviderB, Provider<ObservableValue<String>> stringProviderC, Provider<ObservableValue<String>> stringProviderD, Provider<Preference<Long>> longProvider, Provider<ObservableValue<String>> stringProviderE, Provider<ObservableValue<Integer>> integerProvider, Provider<Preference<String>> stringProviderF, Provider<Analytics> gtmProvider, Provider<SyncManager> syncManagerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<UserRepository> userProvider, Provider<InstagramRepository> instagramProvider, Provider<SpringSystem> facebookProvider, Provider<ElapsedClock> coreProvider) {
    // These asserts only check when assertions are enabled. With them off, a null argument is
    // stored and only fails at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stringProviderA != null;
    this.stringProviderA = stringProviderA;
    assert stringProviderB != null;
    this.stringProviderB = stringProviderB;
    assert stringProviderC != null;
    this.stringProviderC = stringProviderC;
    assert stringProviderD != null;
    this.stringProviderD = stringProviderD;
    assert longProvider != null;
    this.longProvider = longProvider;
    assert stringProviderE != null;
    this.stringProviderE = stringProviderE;
    assert integerProvider != null;
    this.integerProvider = integerProvider;
    assert stringProviderF != null;
    this.stringProviderF = stringProviderF;
    assert gtmProvider != null;
    this.gtmProvider = gtmProvider;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert instagramProvider != null;
    this.instagramProvider = instagramProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert coreProvider != null;
    this.coreProvider = coreProvider;
  }

  /**
   * Static factory that passes its sixteen arguments, in the same order, to the constructor and
   * returns the result as the MembersInjector interface.
   */
  public static MembersInjector<ProfileFragment> create(MembersInjector<BaseProfileFragment> supertypeInjector, Provider<ObservableValue<String>> stringProviderA, Provider<ObservableValue<String>> stringProviderB, Provider<ObservableValue<String>> stringProviderC, Provider<ObservableValue<String>> stringProviderD, Provider<Preference<Long>> longProvider, Provider<ObservableValue<String>> stringProviderE, Provider<ObservableValue<Integer>> integerProvider, Provider<Preference<String>> stringProviderF, Provider<Analytics> gtmProvider, Provider<SyncManager> syncManagerProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<UserRepository> userProvider, Provider<InstagramRepository> instagramProvider, Provider<SpringSystem> facebookProvider, Provider<ElapsedClock> coreProvider) {
    return new ProfileFragmentMembersInjector(supertypeInjector, stringProviderA, stringProviderB, stringProviderC, stringProviderD, longProvider, stringProviderE, integerProvider, stringProviderF, gtmProvider, syncManagerProvider, errorHandlerProvider, userProvider, instagramProvider, facebookProvider, coreProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Throws before any injector or provider runs, so nothing is partly injected for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseProfileFragment fields are set first. After that, each of the fifteen providers is
    // called exactly once per injectMembers call.
    supertypeInjector.injectMembers(instance);
    instance.availability = stringProviderA.get();
    instance.chatThread = stringProviderB.get();
    instance.profileIdHolder = stringProviderC.get();
    instance.screenNameHolder = stringProviderD.get();
    instance.likeCount = longProvider.get();
    instance.syncState = stringProviderE.get();
    instance.mutualFriendsLimit = integerProvider.get();
    instance.distanceUnit = stringProviderF.get();
    instance.analyticsTracker = gtmProvider.get();
    // syncManagerProvider fills profileRepository and userProvider fills friendsRepository. Match
    // them by type rather than by name when you change the fragment.
    instance.profileRepository = syncManagerProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.friendsRepository = userProvider.get();
    instance.instagramRepository = instagramProvider.get();
    // facebookProvider supplies a SpringSystem that becomes animatorFactory. coreProvider supplies
    // an ElapsedClock that is stored in likeLimit.
    instance.animatorFactory = facebookProvider.get();
    instance.likeLimit = coreProvider.get();
  }
}
