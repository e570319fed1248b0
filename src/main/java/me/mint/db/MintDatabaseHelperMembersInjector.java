/*
 * A Dagger members injector for MintDatabaseHelper. create() or the constructor stores an injector
 * for the SQLiteOpenHelper superclass and eight preference providers. injectMembers then runs the
 * superclass injector first and assigns each helper field from its provider's get(). The providers
 * are asked again on every injectMembers call, so whether the helper sees shared preference
 * instances depends on how they are bound.
 */
package me.mint.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.db.MintDbContract.MintDatabaseHelper;

/**
 * Fills the preferences that MintDatabaseHelper's migrations read and set. The helper injects
 * itself in its constructor, so they are set before onCreate or onUpgrade can run.
 */
public final class MintDatabaseHelperMembersInjector implements MembersInjector<MintDatabaseHelper> {
  /**
   * Sets whatever the SQLiteOpenHelper superclass takes, before the helper's own fields.
   */
  private final MembersInjector<SQLiteOpenHelper> openHelperInjector;
  private final Provider<Preference<Boolean>> resyncProfilesProvider;
  private final Provider<Preference<Boolean>> resyncProfileInterestsProvider;
  private final Provider<Preference<Boolean>> resyncFilterProvider;
  private final Provider<Preference<Boolean>> resyncSettingsProvider;
  private final Provider<Preference<Boolean>> resyncPremiumSettingsProvider;
  /**
   * The only provider of a String preference; the others give Boolean flags.
   */
  private final Provider<Preference<String>> currentUserIdProvider;
  private final Provider<Preference<Boolean>> resyncChatsProvider;
  private final Provider<Preference<Boolean>> resyncChatStickersProvider;

  /**
   * Seven of the providers share the Boolean type, so swapping two compiles and crosses the flags.
   * create forwards in this same order.
   */
  public MintDatabaseHelperMembersInjector(
      MembersInjector<SQLiteOpenHelper> openHelperInjector,
      Provider<Preference<Boolean>> resyncProfilesProvider,
      Provider<Preference<Boolean>> resyncProfileInterestsProvider,
      Provider<Preference<Boolean>> resyncFilterProvider,
      Provider<Preference<Boolean>> resyncSettingsProvider,
      Provider<Preference<Boolean>> resyncPremiumSettingsProvider,
      Provider<Preference<String>> currentUserIdProvider,
      Provider<Preference<Boolean>> resyncChatsProvider,
      Provider<Preference<Boolean>> resyncChatStickersProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored, and
    // it fails later with a NullPointerException inside injectMembers.
    assert openHelperInjector != null;
    this.openHelperInjector = openHelperInjector;
    assert resyncProfilesProvider != null;
    this.resyncProfilesProvider = resyncProfilesProvider;
    assert resyncProfileInterestsProvider != null;
    this.resyncProfileInterestsProvider = resyncProfileInterestsProvider;
    assert resyncFilterProvider != null;
    this.resyncFilterProvider = resyncFilterProvider;
    assert resyncSettingsProvider != null;
    this.resyncSettingsProvider = resyncSettingsProvider;
    assert resyncPremiumSettingsProvider != null;
    this.resyncPremiumSettingsProvider = resyncPremiumSettingsProvider;
    assert currentUserIdProvider != null;
    this.currentUserIdProvider = currentUserIdProvider;
    assert resyncChatsProvider != null;
    this.resyncChatsProvider = resyncChatsProvider;
    assert resyncChatStickersProvider != null;
    this.resyncChatStickersProvider = resyncChatStickersProvider;
  }

  /**
   * A static factory typed as the interface; it passes its arguments straight to the constructor
   * in the same order.
   */
  public static MembersInjector<MintDatabaseHelper> create(
      MembersInjector<SQLiteOpenHelper> openHelperInjector,
      Provider<Preference<Boolean>> resyncProfilesProvider,
      Provider<Preference<Boolean>> resyncProfileInterestsProvider,
      Provider<Preference<Boolean>> resyncFilterProvider,
      Provider<Preference<Boolean>> resyncSettingsProvider,
      Provider<Preference<Boolean>> resyncPremiumSettingsProvider,
      Provider<Preference<String>> currentUserIdProvider,
      Provider<Preference<Boolean>> resyncChatsProvider,
      Provider<Preference<Boolean>> resyncChatStickersProvider) {
    return new MintDatabaseHelperMembersInjector(openHelperInjector, resyncProfilesProvider, resyncProfileInterestsProvider, resyncFilterProvider, resyncSettingsProvider, resyncPremiumSettingsProvider, currentUserIdProvider, resyncChatsProvider, resyncChatStickersProvider);
  }

  @Override
  public void injectMembers(MintDatabaseHelper instance) {
    // A null helper is rejected before any provider is asked, so a failed call touches no
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so the helper's own fields are assigned after anything
    // SQLiteOpenHelper receives.
    openHelperInjector.injectMembers(instance);
    // Each field takes the provider of the same name. A mix-up here, like one in the constructor,
    // would compile, because seven of these providers share the Boolean type.
    instance.resyncProfiles = resyncProfilesProvider.get();
    instance.resyncProfileInterests = resyncProfileInterestsProvider.get();
    instance.resyncFilter = resyncFilterProvider.get();
    instance.resyncSettings = resyncSettingsProvider.get();
    instance.resyncPremiumSettings = resyncPremiumSettingsProvider.get();
    instance.currentUserId = currentUserIdProvider.get();
    instance.resyncChats = resyncChatsProvider.get();
    instance.resyncChatStickers = resyncChatStickersProvider.get();
  }
}
