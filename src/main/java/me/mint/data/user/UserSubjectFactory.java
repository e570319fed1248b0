/*
 * Supplies a Subject<Integer, Integer> by calling UserModule.provideUnseenAdmirersSubject on each
 * get(). Unlike the other factories here, it needs no provider, only the module.
 */
package me.mint.data.user;

import dagger.internal.Factory;
import rx.subjects.Subject;

public final class UserSubjectFactory implements Factory<Subject<Integer, Integer>> {
    private static final boolean assertionsOff;
    private final UserModule module;

    static {
        assertionsOff = true;
    }

    /**
     * Only the module is checked, and with assertionsOff true not even that; a null module fails
     * with a NullPointerException in get().
     */
    public UserSubjectFactory(UserModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<Subject<Integer, Integer>> create(UserModule module) {
        return new UserSubjectFactory(module);
    }

    @Override
    public Subject<Integer, Integer> get() {
        Subject<Integer, Integer> provideSubject = module.provideUnseenAdmirersSubject();
        if (provideSubject != null) {
            return provideSubject;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
