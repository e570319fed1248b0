/*
 * Fills the two Preference<Integer> fields of an existing InvitesCountStore, each taken from its
 * own Provider. injectMembers must run before the store's Observables are subscribed, or those
 * Observables dereference null fields.
 */
package me.mint.data.user.invites;

import com.f2prateek.rx.preferences.Preference;

public final class InvitesCountStoreMembersInjector implements dagger.MembersInjector<InvitesCountStore> {
  private final javax.inject.Provider<Preference<Integer>> acceptedInvitesCountProvider;

  /**
   * This has the same type as acceptedInvitesCountProvider, so passing the two in swapped order
   * compiles and would cross the accepted and required counts.
   */
  private final javax.inject.Provider<Preference<Integer>> requiredInvitesCountProvider;

  public InvitesCountStoreMembersInjector(
      javax.inject.Provider<Preference<Integer>> acceptedInvitesCountProvider,
      javax.inject.Provider<Preference<Integer>> requiredInvitesCountProvider) {
    assert acceptedInvitesCountProvider != null;
    this.acceptedInvitesCountProvider = acceptedInvitesCountProvider;
    assert requiredInvitesCountProvider != null;
    this.requiredInvitesCountProvider = requiredInvitesCountProvider;
  }

  public static dagger.MembersInjector<InvitesCountStore> create(
      javax.inject.Provider<Preference<Integer>> acceptedInvitesCountProvider, 
      javax.inject.Provider<Preference<Integer>> requiredInvitesCountProvider) {
    return new InvitesCountStoreMembersInjector(
        acceptedInvitesCountProvider, requiredInvitesCountProvider);
  }

  @Override
  public void injectMembers(InvitesCountStore instance) {
    // A null instance is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so an injected store gets whatever Preferences
    // the providers return at that moment.
    instance.acceptedInvitesCount =
        acceptedInvitesCountProvider.get();
    instance.requiredInvitesCount =
        requiredInvitesCountProvider.get();
  }
}
