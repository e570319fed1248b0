/*
 * Supplies ChatPhotoUploadService with its six dependencies through Dagger's members-injection
 * contract. create or the constructor captures one Provider per field. injectMembers then
 * delegates to the IntentService supertype injector and assigns each field from a get() call on
 * its provider, in declaration order. The only state kept between calls is the stored providers,
 * so one injector can serve many service instances.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.upload.UploadRepository;

public final class ChatPhotoUploadServiceInjector implements MembersInjector<ChatPhotoUploadService> {
  private final MembersInjector<IntentService> intentServiceInjector;
  private final Provider<ChatMessageRepository> chatManager;
  private final Provider<ContentResolver> contentResolver;
  private final Provider<ContentStore> database;
  private final Provider<LocalBroadcastManager> localBroadcastManager;
  private final Provider<UploadRepository> uploadManager;
  private final Provider<ObservableValue<Uri>> photoUriSetting;

  /**
   * Each assert guards one provider. With assertions disabled, a null provider is stored anyway
   * and fails with NullPointerException only when injectMembers calls get() on it.
   */
  public ChatPhotoUploadServiceInjector(MembersInjector<IntentService> intentServiceInjector, Provider<ChatMessageRepository> chatManager, Provider<ContentResolver> contentResolver, Provider<ContentStore> database, Provider<LocalBroadcastManager> localBroadcastManager, Provider<UploadRepository> uploadManager, Provider<ObservableValue<Uri>> photoUriSetting) {  
    assert intentServiceInjector != null;
    this.intentServiceInjector = intentServiceInjector;
    assert chatManager != null;
    this.chatManager = chatManager;
    assert contentResolver != null;
    this.contentResolver = contentResolver;
    assert database != null;
    this.database = database;
    assert localBroadcastManager != null;
    this.localBroadcastManager = localBroadcastManager;
    assert uploadManager != null;
    this.uploadManager = uploadManager;
    assert photoUriSetting != null;
    this.photoUriSetting = photoUriSetting;
  }

  public static MembersInjector<ChatPhotoUploadService> create(MembersInjector<IntentService> intentServiceInjector, Provider<ChatMessageRepository> chatManager, Provider<ContentResolver> contentResolver, Provider<ContentStore> database, Provider<LocalBroadcastManager> localBroadcastManager, Provider<UploadRepository> uploadManager, Provider<ObservableValue<Uri>> photoUriSetting) {  
      return new ChatPhotoUploadServiceInjector(intentServiceInjector, chatManager, contentResolver, database, localBroadcastManager, uploadManager, photoUriSetting);
  }

  @Override
  public void injectMembers(ChatPhotoUploadService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so whatever the IntentService injector sets is in place
    // before the subclass fields are assigned.
    intentServiceInjector.injectMembers(instance);
    // Field names differ from provider names: the chat message repository goes into photoStore,
    // the upload repository into uploader, and the Uri setting into uriProvider.
    instance.photoStore = chatManager.get();
    instance.resolver = contentResolver.get();
    instance.database = database.get();
    instance.broadcastManager = localBroadcastManager.get();
    instance.uploader = uploadManager.get();
    instance.uriProvider = photoUriSetting.get();
  }
}
