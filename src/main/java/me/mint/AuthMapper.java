/*
 * An RxJava Func1 that casts each value to NewAuth, stores it through UserRepository.saveAuth and
 * returns whatever saveAuth returns, so a stream can save credentials as a mapping step.
 */
package me.mint;

import me.mint.api.rest.v1.model.NewAuth;
import me.mint.data.user.UserRepository;

import rx.functions.Func1;

final class AuthMapper implements Func1 {
    private final UserRepository userStore;

    private AuthMapper(UserRepository userStore) {
        this.userStore = userStore;
    }

    static Func1 create(UserRepository userStore) {
        return new AuthMapper(userStore);
    }

    @Override
    public Object call(Object auth) {
        return userStore.saveAuth((NewAuth) auth);
    }
}
