/*
 * Dagger factory that hands out ChatModule.provideMessageLimit's value, a new ObservableValue
 * starting at 30 for each get.
 */
package me.mint.data.chat;

import dagger.internal.Factory;

import me.mint.ObservableValue;

public final class ChatModuleMessageLimitFactory implements Factory<ObservableValue<Integer>> {
  private static final boolean assertionsOff;
  private final ChatModule module;

  static {
    // Always true, so a null module passes the constructor unchecked and only fails later in get.
    assertionsOff = true;
  }

  public ChatModuleMessageLimitFactory(ChatModule module) {
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public static Factory<ObservableValue<Integer>> create(ChatModule module) {
    return new ChatModuleMessageLimitFactory(module);
  }

  @Override
  public ObservableValue<Integer> get() {
    ObservableValue<Integer> limit = module.provideMessageLimit();
    // A null limit is reported as a NullPointerException.
    if (limit == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return limit;
  }
}
