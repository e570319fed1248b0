/*
 * Fills the dependency fields of ChatPhotoCleanUpService for Dagger. The constructor stores one
 * provider per field. injectMembers first runs the IntentService injector on the instance, then
 * takes a ContentStore and a ContentResolver from their providers and assigns them. Callers obtain
 * the injector through create and call injectMembers once the service object exists.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.db.ContentStore;

public final class ChatPhotoCleanUpServiceInjector implements MembersInjector<ChatPhotoCleanUpService> {
  private final MembersInjector<IntentService> intentServiceInjector;
  private final Provider<ContentStore> database;
  private final Provider<ContentResolver> contentResolver;

  public ChatPhotoCleanUpServiceInjector(MembersInjector<IntentService> intentServiceInjector, Provider<ContentStore> database, Provider<ContentResolver> contentResolver) {  
    assert intentServiceInjector != null;
    this.intentServiceInjector = intentServiceInjector;
    assert database != null;
    this.database = database;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
  }

  public static MembersInjector<ChatPhotoCleanUpService> create(MembersInjector<IntentService> intentServiceInjector, Provider<ContentStore> database, Provider<ContentResolver> contentResolver) {  
      return new ChatPhotoCleanUpServiceInjector(intentServiceInjector, database, contentResolver);
  }

  @Override
  public void injectMembers(ChatPhotoCleanUpService instance) {
    // A null target is rejected with NullPointerException before any provider is asked for a
    // value, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    intentServiceInjector.injectMembers(instance);
    instance.database = database.get();
    instance.resolver = contentResolver.get();
  }
}
