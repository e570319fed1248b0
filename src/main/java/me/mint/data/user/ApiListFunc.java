/*
 * Turns a list of user ids into a profile request: call casts its argument to List and returns
 * whatever apiRepo.getProfilesByIds gives back, with no further work.
 */
package me.mint.data.user;

import java.util.List;

import me.mint.data.api.MintApiRepository;

import rx.functions.Func1;

final class ApiListFunc implements Func1 {

  private final MintApiRepository apiRepo;

  private ApiListFunc(MintApiRepository apiRepo) {
    this.apiRepo = apiRepo;
  }

  static Func1 create(MintApiRepository apiRepo) {
    return new ApiListFunc(apiRepo);
  }

  /**
   * A non-List argument fails the cast with ClassCastException before the repository is reached.
   */
  @Override public Object call(Object userIds) {
    return apiRepo.getProfilesByIds((List) userIds);
  }
}
