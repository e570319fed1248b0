package me.mint.data.user.invites;

import com.a.a.a.g_2;

public final class InvitesCountStoreMembersInjector implements dagger.a_2<InvitesCountStore> {
  private final javax.a.a_2<g_2<Integer>> acceptedInvitesCountProvider;

  private final javax.a.a_2<g_2<Integer>> requiredInvitesCountProvider;

  public InvitesCountStoreMembersInjector(
      javax.a.a_2<g_2<Integer>> acceptedInvitesCountProvider,
      javax.a.a_2<g_2<Integer>> requiredInvitesCountProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails with a NullPointerException at the first injection.
    assert acceptedInvitesCountProvider != null;
    this.acceptedInvitesCountProvider = acceptedInvitesCountProvider;
    assert requiredInvitesCountProvider != null;
    this.requiredInvitesCountProvider = requiredInvitesCountProvider;
  }

  public static dagger.a_2<InvitesCountStore> create(
      javax.a.a_2<g_2<Integer>> acceptedInvitesCountProvider, 
      javax.a.a_2<g_2<Integer>> requiredInvitesCountProvider) {
    return new InvitesCountStoreMembersInjector(
        acceptedInvitesCountProvider, requiredInvitesCountProvider);
  }

  /**
   * A null instance fails before any field is written. The providers are asked again on every
   * injection.
   */
  @Override
  public void a(InvitesCountStore instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.acceptedInvitesCount =
        acceptedInvitesCountProvider.a();
    instance.requiredInvitesCount =
        requiredInvitesCountProvider.a();
  }
}
