/*
 * Wraps a ContentStore as an untyped RxJava 1 Func1 that casts its argument to a List, passes it
 * to applyBatchWithNotify and returns that call's result.
 */
package me.mint.data.chat;

import java.util.List;

import me.mint.data.db.ContentStore;
import rx.functions.Func1;

final class StickerInsertFunc implements Func1 {

	private final ContentStore database;

	private StickerInsertFunc(ContentStore database) {
		this.database = database;
	}

	static Func1 of(ContentStore database) {
		return new StickerInsertFunc(database);
	}

	@Override
	public Object call(Object stickerRows) {
		return database.applyBatchWithNotify((List) stickerRows);
	}
}
