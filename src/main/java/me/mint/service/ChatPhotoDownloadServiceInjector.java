/*
 * Populates the injected fields of a ChatPhotoDownloadService. It first runs the injector held for
 * the IntentService supertype, then fills uriProvider, database, photoStore and resolver, each
 * from its own Provider. Instances come from create or the constructor, and both keep the five
 * collaborators for the life of the injector.
 */
package me.mint.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.net.Uri;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.db.ContentStore;

public final class ChatPhotoDownloadServiceInjector
    implements MembersInjector<ChatPhotoDownloadService> {
  private final MembersInjector<IntentService> serviceInjector;
  private final Provider<ObservableValue<Uri>> uriStoreProvider;
  private final Provider<ContentStore> databaseProvider;
  private final Provider<ChatMessageRepository> chatRepositoryProvider;
  private final Provider<ContentResolver> contentResolverProvider;

  public ChatPhotoDownloadServiceInjector(
      MembersInjector<IntentService> serviceInjector,
      Provider<ObservableValue<Uri>> uriStoreProvider,
      Provider<ContentStore> databaseProvider,
      Provider<ChatMessageRepository> chatRepositoryProvider,
      Provider<ContentResolver> contentResolverProvider) {
    // The null checks are Java asserts, so they take effect only when assertions are enabled. With
    // assertions off, a null argument is kept and surfaces as a NullPointerException once
    // injectMembers calls it.
    assert serviceInjector != null;
    this.serviceInjector = serviceInjector;
    assert uriStoreProvider != null;
    this.uriStoreProvider = uriStoreProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert chatRepositoryProvider != null;
    this.chatRepositoryProvider = chatRepositoryProvider;
    assert contentResolverProvider != null;
    this.contentResolverProvider = contentResolverProvider;
  }

  public static MembersInjector<ChatPhotoDownloadService> create(
      MembersInjector<IntentService> serviceInjector,
      Provider<ObservableValue<Uri>> uriStoreProvider,
      Provider<ContentStore> databaseProvider,
      Provider<ChatMessageRepository> chatRepositoryProvider,
      Provider<ContentResolver> contentResolverProvider) {
    return new ChatPhotoDownloadServiceInjector(
      serviceInjector,
      uriStoreProvider,
      databaseProvider,
      chatRepositoryProvider,
      contentResolverProvider);
  }

  @Override
  public void injectMembers(ChatPhotoDownloadService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs before the subclass fields are set. Each get() asks its Provider
    // anew for every injected instance, so whether instances are shared depends on the Provider.
    serviceInjector.injectMembers(instance);
    instance.uriProvider = uriStoreProvider.get();
    instance.database = databaseProvider.get();
    instance.photoStore = chatRepositoryProvider.get();
    instance.resolver = contentResolverProvider.get();
  }
}
