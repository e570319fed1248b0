/*
 * Dagger factory that returns ChatModule.provideChatIdSeed's result on each get, which is a new
 * ObservableValue around a freshly randomised AtomicLong every time.
 */
package me.mint.data.chat;

import dagger.internal.Factory;

import java.util.concurrent.atomic.AtomicLong;

import me.mint.ObservableValue;

public final class ChatModuleChatIdSeedFactory implements Factory<ObservableValue<AtomicLong>> {
  private static final boolean assertionsOff;
  private final ChatModule module;

  static {
    // Always true, so the null check on module never fires.
    assertionsOff = true;
  }

  public ChatModuleChatIdSeedFactory(ChatModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public static Factory<ObservableValue<AtomicLong>> create(ChatModule module) {
    return new ChatModuleChatIdSeedFactory(module);
  }

  @Override
  public ObservableValue<AtomicLong> get() {
    ObservableValue<AtomicLong> seed = module.provideChatIdSeed();
    // A null seed from the module is turned into a NullPointerException here.
    if (seed == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return seed;
  }
}
