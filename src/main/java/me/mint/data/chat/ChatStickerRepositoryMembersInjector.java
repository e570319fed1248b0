/*
 * Fills the Picasso and ContentStore fields of a ChatStickerRepository from Dagger providers. The
 * constructor, or create, stores the two providers. Each call to injectMembers then takes one
 * fresh value from each provider and assigns it to the matching field.
 */
package me.mint.data.chat;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.mint.data.db.ContentStore;

public final class ChatStickerRepositoryMembersInjector
		implements MembersInjector<ChatStickerRepository> {

	private final Provider<Picasso> picassoProvider;
	private final Provider<ContentStore> databaseProvider;
	/**
	 * Set to true below, so the null checks in the constructor never throw.
	 */
	private static final boolean assertionsDisabled;

	public ChatStickerRepositoryMembersInjector(
			Provider<Picasso> picassoProvider, Provider<ContentStore> databaseProvider) {
		if (!assertionsDisabled && picassoProvider == null) {
			throw new AssertionError();
		}
		this.picassoProvider = picassoProvider;
		if (!assertionsDisabled && databaseProvider == null) {
			throw new AssertionError();
		}
		this.databaseProvider = databaseProvider;
	}

	public static MembersInjector<ChatStickerRepository> create(
			Provider<Picasso> picassoProvider, Provider<ContentStore> databaseProvider) {
		return new ChatStickerRepositoryMembersInjector(picassoProvider, databaseProvider);
	}

	@Override
	public void injectMembers(ChatStickerRepository instance) {
		// A null target throws before either provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Writes the fields directly, so they must stay non-private and in this package.
		instance.picasso = picassoProvider.get();
		instance.database = databaseProvider.get();
	}

	static {
		assertionsDisabled = true;
	}
}
