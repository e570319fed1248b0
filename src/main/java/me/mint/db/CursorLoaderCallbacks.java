package me.mint.db;

import android.database.Cursor;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Loader callbacks for cursors read from MintProvider. The provider returns no cursor while its
 * database is closed (see MintProvider.query), so a load can finish with null; subclasses get
 * only the loads that finished with a cursor, in onSafeLoadFinished, unless they take every load
 * by overriding onLoadFinished. The LoaderManager hands a finished load's cursor over again when the
 * activity starts again, where its last reader left it, so onSafeLoadFinished gets it before its
 * first row, as from a fresh load.
 */
public abstract class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            data.moveToPosition(-1);
            onSafeLoadFinished(loader, data);
        }
    }

    protected void onSafeLoadFinished(Loader<Cursor> loader, Cursor data) {
    }
}
