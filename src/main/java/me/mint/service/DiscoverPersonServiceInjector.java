/*
 * Injects DiscoverPersonService with a DiscoveredProfileStore, a ContentStore and a
 * ContentResolver. The providers are captured at construction and resolved only when injectMembers
 * is called, after the IntentService injector has handled the inherited members.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.db.ContentStore;
import me.mint.data.discovery.DiscoveredProfileStore;

public final class DiscoverPersonServiceInjector implements MembersInjector<DiscoverPersonService> {
  private final MembersInjector<IntentService> intentServiceInjector;
  private final Provider<DiscoveredProfileStore> discoveryManager;
  private final Provider<ContentStore> database;
  private final Provider<ContentResolver> contentResolver;

  /**
   * The three providers have distinct types, so a swapped argument would not compile. The asserts
   * guard only against null, and only when assertions are enabled.
   */
  public DiscoverPersonServiceInjector(MembersInjector<IntentService> intentServiceInjector, Provider<DiscoveredProfileStore> discoveryManager, Provider<ContentStore> database, Provider<ContentResolver> contentResolver) {  
    assert intentServiceInjector != null;
    this.intentServiceInjector = intentServiceInjector;
    assert discoveryManager != null;
    this.discoveryManager = discoveryManager;
    assert database != null;
    this.database = database;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
  }

  public static MembersInjector<DiscoverPersonService> create(MembersInjector<IntentService> intentServiceInjector, Provider<DiscoveredProfileStore> discoveryManager, Provider<ContentStore> database, Provider<ContentResolver> contentResolver) {  
      return new DiscoverPersonServiceInjector(intentServiceInjector, discoveryManager, database, contentResolver);
  }

  @Override
  public void injectMembers(DiscoverPersonService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    intentServiceInjector.injectMembers(instance);
    // The store from discoveryManager goes into personDiscoverer. The other two fields receive the
    // database and resolver under shorter names.
    instance.personDiscoverer = discoveryManager.get();
    instance.database = database.get();
    instance.resolver = contentResolver.get();
  }
}
