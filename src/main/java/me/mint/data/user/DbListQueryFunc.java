/*
 * Adapts a Func1 call to ContentStore.applyBatchWithNotify. It needs an ArrayList specifically:
 * any other List type fails the cast with ClassCastException.
 */
package me.mint.data.user;

import java.util.ArrayList;

import me.mint.data.db.ContentStore;

import rx.functions.Func1;

final class DbListQueryFunc implements Func1 {

  private final ContentStore dbRepo;

  private DbListQueryFunc(ContentStore dbRepo) {
    this.dbRepo = dbRepo;
  }

  static Func1 create(ContentStore dbRepo) {
    return new DbListQueryFunc(dbRepo);
  }

  @Override public Object call(Object userIds) {
    return dbRepo.applyBatchWithNotify((ArrayList) userIds);
  }
}
