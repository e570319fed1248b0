/*
 * Adapts UserRepository.saveNewUser to a raw RxJava 1 Func1 for use in map; the input is cast, so
 * anything other than a NewUser throws ClassCastException.
 */
package me.mint;

import me.mint.api.rest.v1.model.NewUser;
import me.mint.data.user.UserRepository;

import rx.functions.Func1;

final class UserSaveFunc implements Func1 {
    private final UserRepository userService;

    static Func1 create(UserRepository store) {
        return new UserSaveFunc(store);
    }

    private UserSaveFunc(UserRepository store) {
        userService = store;
    }

    @Override public Object call(Object input) {
        return userService.saveNewUser((NewUser) input);
    }
}
