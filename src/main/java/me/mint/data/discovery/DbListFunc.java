package me.mint.data.discovery;

import android.content.ContentProviderOperation;

import java.util.List;

import me.mint.data.db.ContentStore;
import rx.functions.Func1;

/**
 * Rx function that applies a list of content provider operations through the store.
 */
final class DbListFunc implements Func1 {

    private final ContentStore db;

    private DbListFunc(ContentStore db) {
        this.db = db;
    }

    static Func1 of(ContentStore db) {
        return new DbListFunc(db);
    }

    /**
     * The input must be a List of ContentProviderOperation. Any other type throws
     * ClassCastException.
     */
    @Override
    public Object call(Object input) {
        return db.applyBatchWithoutNotify((List<ContentProviderOperation>) input);
    }
}
