/*
 * Dagger module that builds the chat data objects: ChatStore, ChatStickerRepository and
 * ChatMessageRepository from the Application cast to MintApp, plus an observable message limit of
 * 30 and a chat id seed. None of these methods is scoped, so each call creates a new instance.
 */
package me.mint.data.chat;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import me.mint.MintApp;
import me.mint.ObservableValue;

@Module
public class ChatModule {

    public ChatModule() {
    }

    @Provides
    ChatStore provideChatStore(Application application) {
        return new ChatStore((MintApp) application);
    }

    @Provides
    ObservableValue<Integer> provideMessageLimit() {
        return new ObservableValue<>(30);
    }

    @Provides
    ChatStickerRepository provideChatCache(Application application) {
        return new ChatStickerRepository((MintApp) application);
    }

    @Provides
    ObservableValue<AtomicLong> provideChatIdSeed() {
        // Math.abs keeps the seed non-negative except for Long.MIN_VALUE, which it returns
        // unchanged.
        AtomicLong seed = new AtomicLong(Math.abs(new Random().nextLong()));

        return new ObservableValue<>(seed);
    }

    @Provides
    ChatMessageRepository provideChatService(Application application) {
        return new ChatMessageRepository((MintApp) application);
    }

}
