/*
 * Android Filter that passes all cursor work to a callbacks object. performFiltering asks it for a
 * cursor matching the constraint and wraps that cursor with its row count. publishResults hands
 * the cursor back through changeCursor, and convertResultToString lets the callbacks render a
 * chosen row as text.
 */
package me.mint.ui.adapter;

import android.database.Cursor;
import android.widget.Filter;

class CursorFilter extends Filter {
    CursorFilterCallbacks callbacks;

    interface CursorFilterCallbacks {
        void changeCursor(Cursor cursor);

        CharSequence convertToString(Cursor cursor);

        Cursor getCursor();

        Cursor runQuery(CharSequence charSequence);
    }

    CursorFilter(CursorFilterCallbacks callbacks2) {
        this.callbacks = callbacks2;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return this.callbacks.convertToString((Cursor) resultValue);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Filter runs this on a worker thread, so runQuery may block. A null cursor gives a count
        // of zero and null values.
        Cursor newCursor = this.callbacks.runQuery(constraint);
        FilterResults filterResults = new FilterResults();
        if (newCursor != null) {
            filterResults.count = newCursor.getCount();
        } else {
            filterResults.count = 0;
            newCursor = null;
        }
        filterResults.values = newCursor;
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = this.callbacks.getCursor();
        // The swap is skipped when the query gave nothing or returned the cursor already in use,
        // so the current cursor is never replaced by itself.
        if (results.values != null && results.values != oldCursor) {
            this.callbacks.changeCursor((Cursor) results.values);
        }
    }
}
