/*
 * Adapts a Func1 call to FilterState.applyFilter. The argument is cast to DiscoveryFilterV3, and
 * the repository's result is returned unchanged. Any other argument type throws
 * ClassCastException.
 */
package me.mint.data.user;

import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.data.user.filter.FilterState;

import rx.functions.Func1;

final class FilterMapFunc implements Func1 {

  private final FilterState filterRepo;

  private FilterMapFunc(FilterState filterRepo) {
    this.filterRepo = filterRepo;
  }

  static Func1 create(FilterState filterRepo) {
    return new FilterMapFunc(filterRepo);
  }

  @Override public Object call(Object filter) {
    return filterRepo.applyFilter((DiscoveryFilterV3) filter);
  }
}
