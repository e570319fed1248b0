/*
 * Dagger members injector for SelectionUpdater. It keeps one provider per injected field. When
 * injectMembers is called, it pulls a value from each provider and assigns it to the matching
 * field. The cache provider supplies the userIdProvider preference, which selects the profile row
 * that updates are written to.
 */
package me.mint.utils;

import android.content.ContentResolver;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.user.UserRepository;

public final class SelectionUpdaterMembersInjector implements MembersInjector<SelectionUpdater> {
  /**
   * The flag is always true, so none of the null checks in the constructor ever throw.
   */
  private static final boolean $assertionsDisabled;
  private final Provider<MintApiRepository> apiService;
  private final Provider<Preference<String>> cache;
  private final Provider<ContentStore> database;
  private final Provider<ContentResolver> resolver;
  private final Provider<UserRepository> userStore;

  static {
    $assertionsDisabled = true;
  }

  /**
   * Stores the five providers without calling them; values are fetched only when injection
   * happens.
   */
  public SelectionUpdaterMembersInjector(Provider<MintApiRepository> apiService, Provider<ContentResolver> resolver, Provider<UserRepository> userStore, Provider<ContentStore> database, Provider<Preference<String>> cache) {
    if (!$assertionsDisabled && apiService == null)
      throw new AssertionError();
    this.apiService = apiService;
    if (!$assertionsDisabled && resolver == null)
      throw new AssertionError();
    this.resolver = resolver;
    if (!$assertionsDisabled && userStore == null)
      throw new AssertionError();
    this.userStore = userStore;
    if (!$assertionsDisabled && database == null)
      throw new AssertionError();
    this.database = database;
    if (!$assertionsDisabled && cache == null)
      throw new AssertionError();
    this.cache = cache;
  }

  /**
   * Static factory that does the same thing as the constructor.
   */
  public static MembersInjector<SelectionUpdater> create(Provider<MintApiRepository> apiService, Provider<ContentResolver> resolver, Provider<UserRepository> userStore, Provider<ContentStore> database, Provider<Preference<String>> cache) {
    return new SelectionUpdaterMembersInjector(apiService, resolver, userStore, database, cache);
  }

  @Override
  public void injectMembers(SelectionUpdater instance) {
    // A null target fails right away instead of leaving fields partly assigned.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // get is called again on every injection, so the providers' scoping decides whether instances
    // are shared between targets.
    instance.api = this.apiService.get();
    instance.resolver = this.resolver.get();
    instance.userStore = this.userStore.get();
    instance.database = this.database.get();
    instance.userIdProvider = this.cache.get();
  }
}
