/*
 * Dagger subcomponent that LoginFragment obtains from the app component and uses only to inject
 * itself.
 */
package me.mint.ui.login;

import dagger.Subcomponent;

@Subcomponent
public interface LoginSubcomponent {
  void inject(LoginFragment fragment);
}
