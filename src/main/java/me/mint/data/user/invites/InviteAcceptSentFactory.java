package me.mint.data.user.invites;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

public final class InviteAcceptSentFactory implements dagger.a.a_2 {
  private final InvitesModule module;

  private final javax.a.a_2<h_2> storeProvider;

  public InviteAcceptSentFactory(InvitesModule module,
      javax.a.a_2<h_2> storeProvider) {
    // These are checked only with assertions enabled. Otherwise a null surfaces on the first
    // get().
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public Object a() {
    // This is the untyped entry point and only delegates to get().
    return get();
  }

  public g_2<Boolean> get() {
    g_2<Boolean> provided = module.provideInviteAcceptSent(storeProvider.a());
    // A null from the module stops here, so consumers never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.a.a_2<g_2<Boolean>> create(InvitesModule module,
      javax.a.a_2<h_2> storeProvider) {
    return new InviteAcceptSentFactory(module, storeProvider);
  }
}
