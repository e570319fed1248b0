/*
 * Wraps ContentResolver calls in lazy RxJava Observables, plus one RxJava 2 Single, so that each
 * insert, update, delete, count or single-column read runs only when subscribed, and again on each
 * subscription. The resolver field is filled by the app component's inject call in the
 * constructor, and every method depends on it. Batch writes go through applyBatch, which can then
 * notify each distinct URI it touched. The query helpers project one column, read only the first
 * row, and close the cursor before returning.
 */
package me.mint.data.db;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import me.mint.MintApp;

import rx.Observable;

public class ContentStore {

    /**
     * Package-private with no initializer, so it stays null until the constructor's inject call
     * assigns it from outside this class.
     */
    ContentResolver resolver;

    public ContentStore(MintApp app){
        app.getAppComponent().inject(this);
    }

    public Observable<Void> applyBatchWithoutNotify(final List<ContentProviderOperation> operations){
        // Runs the batch but sends no change notifications, so observers of these URIs are not
        // told about the writes.
        return applyBatch(operations, false);
    }

    public Observable<Void> applyBatchWithNotify(final List<ContentProviderOperation> operations){
        return applyBatch(operations, true);
    }

    /**
     * The authority "me.mint" is fixed here, so operations must target that provider. The list
     * must really be an ArrayList, because the cast fails with ClassCastException when the
     * callable runs, not when this method is called.
     */
    public Observable<Void> applyBatch(final List<ContentProviderOperation> operations, boolean notify) {
        // The emptiness check runs when this method is called. An empty list yields
        // Observable.just(null) and never reaches the resolver.
        return operations.size() == 0 ? Observable.just(null) : Observable.fromCallable(() -> {
            resolver.applyBatch("me.mint", (ArrayList<ContentProviderOperation>)operations);
            // Notifications only follow a batch that did not throw. Operations on URIs A, A, A and
            // B produce two notifyChange calls, A then B, because ImmutableSet drops duplicates
            // and keeps first-seen order.
            if(notify) {
                // notify each distinct uri touched by the batch once
                for (Uri uri : ImmutableSet.copyOf(Lists.transform(operations, op -> op.getUri())))
                    resolver.notifyChange(uri, null);
            }
            return null;
        });
    }

    /**
     * Emits the row count that bulkInsert returns. An empty list becomes a zero-length array.
     */
    public Observable<Integer> bulkInsert(final Uri uri, final List<ContentValues> values) {
        return Observable.fromCallable(() -> resolver.bulkInsert(uri, values.toArray(new ContentValues[values.size()])));
    }

    public Single<Integer> bulkInsertSingle(final Uri uri, final List<ContentValues> values) {
        // Same work as bulkInsert, but as an RxJava 2 Single rather than an RxJava 1 Observable.
        return Single.fromCallable(() -> resolver.bulkInsert(uri, values.toArray(new ContentValues[values.size()])));
    }

    public Observable<Void> bulkInsertAndNotify(final Uri uri, final List<ContentValues> values) {
        return Observable.fromCallable(() -> {
            resolver.bulkInsert(uri, values.toArray(new ContentValues[values.size()]));
            // Notifies the given uri once after the insert, even when no rows were inserted.
            resolver.notifyChange(uri, null);
            return null;
        });
    }

    public Observable<Void> insert(final Uri uri, final ContentValues value) {
        return Observable.fromCallable(() -> {
            // The Uri returned by insert is discarded, so subscribers only get a null completion
            // value.
            resolver.insert(uri, value);
            return null;
        });
    }

    public Observable<Integer> update(final Uri uri, final ContentValues value, final String selection, final String[] selectionArgs) {
        return Observable.fromCallable(() -> resolver.update(uri, value, selection, selectionArgs));
    }

    public Observable<Integer> deleteUri(final Uri uri) {
        // With no selection, the delete covers whatever rows the uri itself addresses.
        return Observable.fromCallable(() -> resolver.delete(uri, null, null));
    }

    public Observable<Integer> deleteByColumn(final Uri uri, final String column, final String value) {
        // Only the value is bound as an argument; the column is pasted into the text. For column
        // "id" and value "7", the selection is "id = ?" with args ["7"].
        return Observable.fromCallable(() -> resolver.delete(uri, String.format("%s = ?", column), new String[]{value}));
    }

    public Observable<Integer> deleteWhere(final Uri uri, final String selection, final String[] selectionArgs) {
        return Observable.fromCallable(() -> resolver.delete(uri, selection, selectionArgs));
    }

    public Observable<Integer> deleteIn(final Uri uri, final String column, final List<String> values) {
        return Observable.fromCallable(() -> {
            // inClause makes one placeholder per element, so the array built from the same list
            // lines up with it by position.
            final String sql = inClause(column, values);
            return resolver.delete(uri, sql, values.toArray(new String[values.size()]));
        });
    }

    // Builds "column IN (?,?,...)" with one placeholder per value.
    public static String inClause(String column, List<String> values) {
        // Worked example: three values give "?,?,?", and so "column IN (?,?,?)". An empty list
        // gives "column IN ()".
        String params = "";
        for (int i = 0; i < values.size(); i++) {
            // Adds a comma before every placeholder except the first, so there is no trailing
            // comma.
            if (i != 0) params += ",";
            params += "?";
        }
        return column + " IN (" + params + ")";
    }

    public Observable<Integer> count(final Uri uri, final String selection, final String[] selectionArgs) {
        return Observable.fromCallable(() -> {
            // A null projection asks for all columns; only the row count is used.
            final Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null);
            int count = 0;
            // A null cursor counts as 0 rows. The finally block closes the cursor even if getCount
            // throws.
            if (cursor != null) {
                try {
                    count = cursor.getCount();
                } finally {
                    cursor.close();
                }
            }
            return count;
        });
    }

    /**
     * Reads the first row only: its blob, or null when there is no row or a null cursor.
     */
    public Observable<byte[]> queryBlob(final Uri uri, final String column, final String selection, final String[] selectionArgs) {
        return Observable.fromCallable(() -> {
            final Cursor cursor = resolver.query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null) {
                // moveToFirst on a fresh cursor lands on row 0, the same row moveToNext reaches in
                // the other query helpers.
                if (cursor.moveToFirst()) {
                    final byte[] result = cursor.getBlob(cursor.getColumnIndex(column));
                    cursor.close();
                    return result;
                } else {
                    cursor.close();
                }
            }
            return null;
        });
    }

    public Observable<Long> queryLong(final Uri uri, final String column, final String selection, final String[] selectionArgs) {
        // The sort order is null, so the provider's default order decides which row counts as
        // first.
        return queryLongSorted(uri, column, selection, selectionArgs, null);
    }

    public Observable<Long> queryLongSorted(final Uri uri, final String column, final String selection, final String[] selectionArgs, final String sortOrder) {
        return Observable.fromCallable(() -> {
            // The sortOrder picks which matching row is read, because only the first row after
            // sorting is returned.
            final Cursor cursor = resolver.query(uri, new String[]{column}, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // The primitive long is boxed to Long. No matching row, or a null cursor,
                    // emits null instead.
                    final Long result = cursor.getLong(cursor.getColumnIndex(column));
                    cursor.close();
                    return result;
                } else {
                    cursor.close();
                }
            }
            return null;
        });
    }

    public Observable<String> queryString(final Uri uri, final String column, final String selection, final String[] selectionArgs) {
        return Observable.fromCallable(() -> {
            final Cursor cursor = resolver.query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // Reads the first row's string in the same way as queryLongSorted, with no
                    // sort order.
                    final String result = cursor.getString(cursor.getColumnIndex(column));
                    cursor.close();
                    return result;
                } else {
                    cursor.close();
                }
            }
            return null;
        });
    }

}
