/*
 * Holds a Uri and a ContentValues in final fields. Both are stored as given, so later changes to
 * the values object show through getValues.
 */
package me.mint.data.db;

import android.content.ContentValues;
import android.net.Uri;

public final class UriValuesPair {
    private final Uri uri;
    private final ContentValues values;

    public UriValuesPair(Uri uri, ContentValues values) {
        this.uri = uri;
        this.values = values;
    }

    public Uri getUri() {
        return uri;
    }

    public ContentValues getValues() {
        return values;
    }
}
