/*
 * Immutable value for one profile photo: owner user id, image url and zero-based pager index.
 */
package me.mint.ui.adapter.photo;

import android.database.Cursor;

/**
 * Encapsulates a profile photo.
 */
public class ProfilePhoto2 {
  public final String userId;
  public final String url;
  public final int position;

  public ProfilePhoto2(String userId, String url, int position) {
    this.userId = userId;
    this.url = url;
    this.position = position;
  }

  public static ProfilePhoto2 fromCursor(Cursor cursor) {
    // Columns are found by name, so the cursor may hold them in any order; the caller must already
    // have moved the cursor to a row.
    final int userIdIndex = cursor.getColumnIndex("user_id");
    final int urlIndex = cursor.getColumnIndex("url");
    final int positionIndex = cursor.getColumnIndex("position");

    final String userId = cursor.getString(userIdIndex);
    final String url = cursor.getString(urlIndex);
    // Subtracting one turns the stored position into the pager index: a row holding 1 gives 0, and
    // a row holding 3 gives 2.
    final int position = cursor.getInt(positionIndex) - 1;

    return new ProfilePhoto2(userId, url, position /* pager index */);
  }
}
