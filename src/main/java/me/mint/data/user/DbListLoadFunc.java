/*
 * Adapts a Func1 call to ContentStore.applyBatchWithoutNotify, casting its argument to List and
 * returning the store's result unchanged.
 */
package me.mint.data.user;

import java.util.List;

import me.mint.data.db.ContentStore;

import rx.functions.Func1;

final class DbListLoadFunc implements Func1 {

  private final ContentStore dbRepo;

  private DbListLoadFunc(ContentStore dbRepo) {
    this.dbRepo = dbRepo;
  }

  static Func1 create(ContentStore dbRepo) {
    return new DbListLoadFunc(dbRepo);
  }

  @Override public Object call(Object userIds) {
    return dbRepo.applyBatchWithoutNotify((List) userIds);
  }
}
