/*
 * Fills the five dependency fields of a ChatStore from Dagger providers. The constructor, or the
 * static create factory, stores one provider per field. Each call to injectMembers then asks every
 * provider for a value and writes it straight into the instance's fields. The instance's class
 * must keep those fields visible to this package.
 */
package me.mint.data.chat;

import android.content.ContentResolver;
import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;

public final class ChatServiceMembersInjector2 implements MembersInjector<ChatStore> {

	private final Provider<Preference<Boolean>> chatsDirtyProvider;
	private final Provider<ContentStore> databaseProvider;
	private final Provider<MintApiRepository> apiProvider;
	private final Provider<ContentResolver> contentResolverProvider;
	private final Provider<Resources> resourcesProvider;
	/**
	 * Set to true in the static block below, so no constructor check ever throws; a null provider
	 * is stored as is.
	 */
	private static final boolean assertionsDisabled;

	public ChatServiceMembersInjector2(Provider<Preference<Boolean>> chatsDirtyProvider,
									   Provider<ContentStore> databaseProvider, Provider<MintApiRepository> apiProvider,
									   Provider<ContentResolver> contentResolverProvider, Provider<Resources> resourcesProvider) {
		if (!assertionsDisabled && chatsDirtyProvider == null) {
			throw new AssertionError();
		}
		this.chatsDirtyProvider = chatsDirtyProvider;
		if (!assertionsDisabled && databaseProvider == null) {
			throw new AssertionError();
		}
		this.databaseProvider = databaseProvider;
		if (!assertionsDisabled && apiProvider == null) {
			throw new AssertionError();
		}
		this.apiProvider = apiProvider;
		if (!assertionsDisabled && contentResolverProvider == null) {
			throw new AssertionError();
		}
		this.contentResolverProvider = contentResolverProvider;
		if (!assertionsDisabled && resourcesProvider == null) {
			throw new AssertionError();
		}
		this.resourcesProvider = resourcesProvider;
	}

	public static MembersInjector<ChatStore> create(Provider<Preference<Boolean>> chatsDirtyProvider,
													Provider<ContentStore> databaseProvider, Provider<MintApiRepository> apiProvider,
													Provider<ContentResolver> contentResolverProvider, Provider<Resources> resourcesProvider) {
		return new ChatServiceMembersInjector2(chatsDirtyProvider,
				databaseProvider, apiProvider, contentResolverProvider, resourcesProvider);
	}

	@Override
	public void injectMembers(ChatStore instance) {
		// A null target fails before any provider is queried, so no provider's get() runs for a
		// rejected call.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection calls get() on every provider once, in this order, so scoping is left to
		// the providers themselves.
		instance.chatsDirty = chatsDirtyProvider.get();
		instance.chatDb = databaseProvider.get();
		instance.chatApi = apiProvider.get();
		instance.resolver = contentResolverProvider.get();
		instance.resources = resourcesProvider.get();
	}

	static {
		assertionsDisabled = true;
	}
}
