/*
 * Dagger factory that returns LoginModule.provideLoginState on every get() call and fails with a
 * NullPointerException when the module returns null.
 */
package me.mint.ui.login;

import dagger.internal.Factory;

public final class LoginViewModelFactory implements Factory<LoginViewModel> {
    private final LoginModule module;

    public LoginViewModelFactory(LoginModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public LoginViewModel get() {
        // Whether each call yields a new model or a shared one depends on the module's provider
        // method.
        LoginViewModel provided = module.provideLoginState();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<LoginViewModel> create(LoginModule module) {
        return new LoginViewModelFactory(module);
    }
}
