package me.mint.ui.adapter;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

/**
 * Rows come from one Cursor. dataValid mirrors the cursor's state: with no cursor or an
 * invalidated one, the count is 0 and binding throws.
 */
public abstract class CursorAdapter<VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH>
    implements Filterable, CursorFilter.CursorFilterCallbacks {


  private boolean dataValid;
  private int rowIdColumn;
  private Cursor cursor;
  private final DataSetObserver changeObserver;
  private CursorFilter cursorFilter;
  private FilterQueryProvider filterQueryProvider;


  public CursorAdapter() {
    this(null);
  }

  public CursorAdapter(Cursor c) {
    cursor = c;
    dataValid = c != null;
    // The constructor reads the row id from _id, while the swap methods require a rowid column.
    rowIdColumn = dataValid == true ? cursor.getColumnIndex("_id") : -1;
    changeObserver = new CursorDataObserver();
    if (cursor != null) {
      cursor.registerDataSetObserver(changeObserver);
    }
  }

  /**
   * Default single view type; subclasses override it to choose per row.
   */
  public int getItemViewTypeForCursor(Cursor cursor) {
    return 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getItemCount() {
    if (dataValid == true && cursor != null) {
      return cursor.getCount();
    } else {
      return 0;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getItemId(int position) {
    // Gives 0 when there is no valid cursor or the position is out of range.
    if (dataValid == true && cursor != null && cursor.moveToPosition(position)) {
      return cursor.getLong(rowIdColumn);
    } else {
      return 0;
    }
  }

  public abstract void bindView(VH holder, Cursor cursor);

  /**
   * {@inheritDoc}
   */
  @Override
  public void onBindViewHolder(VH holder, int position) {
    // Callers that add rows beyond the cursor must handle those positions before delegating here.
    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position + ", overall count in cursor " +
          (cursor == null ? null : cursor.getCount()));
    }

    bindView(holder, cursor);
  }

  @Override
  public Cursor getCursor() {
    return cursor;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CharSequence convertToString(Cursor cursor) {
    return cursor == null ? "" : cursor.toString();
  }

  /**
   * Runs a query with the specified constraint. This query is requested by the
   * filter attached to this adapter.
   *
   * The query is provided by a
   * {@link android.widget.FilterQueryProvider}.
   * If no provider is specified, the current cursor is not filtered and returned.
   *
   * @param constraint the constraint with which the query must
   * be filtered
   *
   * @return a Cursor representing the results of the new query
   *
   * @see #getFilter()
   * @see #setFilterQueryProvider(android.widget.FilterQueryProvider)
   */
  @Override
  public Cursor runQuery(CharSequence constraint) {
    if (filterQueryProvider != null) {
      return filterQueryProvider.runQuery(constraint);
    }

    return cursor;
  }

  /**
   * Sets the provider that will be used to get a Cursor
   * with the results of a query made by the filter used by the adapter.
   *
   * @param filterQueryProvider the filter query provider, or <code>null</code>
   *        to remove any existing reference
   *
   * @see #getFilter()
   * @see #runQuery(CharSequence)
   */
  public void setFilterQueryProvider(FilterQueryProvider filterQueryProvider) {
    this.filterQueryProvider = filterQueryProvider;
  }

  @Override
  public int getItemViewType(int position) {
    if (!dataValid) {
      throw new IllegalStateException("this should only be called when the cursor is valid");
    }
    // The cursor is moved before the hook is called, so getItemViewTypeForCursor reads the current
    // row.
    if (!cursor.moveToPosition(position)) {
      throw new IllegalStateException("couldn't move cursor to position " + position);
    }
    return getItemViewTypeForCursor(cursor);
  }

  /**
   * Always enables stable ids, whatever value is passed.
   */
  @Override
  public void setHasStableIds(boolean hasStableIds) {
    super.setHasStableIds(true);
  }

  /**
   * Change the underlying cursor to a new cursor. If there is an existing cursor it will be
   * closed.
   */
  @Override
  public void changeCursor(Cursor cursor) {
    final Cursor oldCursor = swapCursor(cursor);
    if (oldCursor != null) {
      oldCursor.close();
    }
  }

  /**
   * Swap in a new Cursor, returning the old Cursor.  Unlike
   * {@link #changeCursor(Cursor)}, the returned old Cursor is <em>not</em>
   * closed.
   *
   * If the given new Cursor is the same instance is the previously set
   * Cursor, null is also returned.
   *
   * @param newCursor The new cursor to be used.
   * @return Returns the previously set Cursor, or null if there was not one.
   * If the given new Cursor is the same instance is the previously set
   * Cursor, null is also returned.
   */
  public Cursor swapCursor(Cursor newCursor) {
    if (newCursor == cursor) {
      return null;
    }

    final Cursor oldCursor = cursor;
    // The observer is moved to the new cursor, so changes in the old one no longer refresh this
    // adapter.
    if (oldCursor != null && changeObserver != null) {
      oldCursor.unregisterDataSetObserver(changeObserver);
    }

    cursor = newCursor;
    boolean valid = false;
    if (cursor != null) {
      if (changeObserver != null) {
        cursor.registerDataSetObserver(changeObserver);
      }
      // The new cursor must have a rowid column; otherwise this throws IllegalArgumentException
      // after the cursor has already been swapped in.
      rowIdColumn = newCursor.getColumnIndexOrThrow("rowid");
      valid = true;
    } else {
      rowIdColumn = -1;
    }

    dataValid = valid;
    // notify the observers about the new cursor
    notifyDataSetChanged();
    return oldCursor;
  }

  /**
   * Like swapCursor, but reports growth as a range: going from 10 to 15 rows calls c(0, 5). A
   * shrink or an equal count refreshes everything. Passing the same cursor returns null and
   * notifies nothing.
   */
  public Cursor swapCursorAndNotify(Cursor newCursor) {
    if (newCursor == cursor) {
      return null;
    }

    final Cursor oldCursor = cursor;
    // The old count is read before the swap; with no old cursor it is 0.
    int previousItemCount = 0;
    if (oldCursor != null) {
      previousItemCount = oldCursor.getCount();
    }

    if (oldCursor != null && changeObserver != null) {
      oldCursor.unregisterDataSetObserver(changeObserver);
    }

    cursor = newCursor;
    int itemCount = 0;
    if (cursor != null) {
      itemCount = cursor.getCount();
      if (changeObserver != null) {
        cursor.registerDataSetObserver(changeObserver);
      }
      rowIdColumn = newCursor.getColumnIndexOrThrow("rowid");
      dataValid = true;
    } else {
      rowIdColumn = -1;
      dataValid = false;
    }

    if (itemCount > previousItemCount) {
      notifyItemRangeInserted(0, itemCount - previousItemCount);
    } else {
      notifyDataSetChanged();
    }
    // notify the observers about the new cursor

    return oldCursor;
  }

  /**
   * Returns the filter of this adapter, creating it on first use.
   *
   * @return the filter
   *
   * @see android.widget.Filter
   */
  @Override
  public Filter getFilter() {
    if (cursorFilter == null) {
      cursorFilter = new CursorFilter(this);
    }
    return cursorFilter;
  }


  /**
   * Keeps dataValid in step with the cursor: a change marks it valid and refreshes, an
   * invalidation zeroes the count.
   */
  private class CursorDataObserver extends DataSetObserver {
    @Override
    public void onChanged() {
      super.onChanged();
      dataValid = true;
      notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
      super.onInvalidated();
      dataValid = false;
      notifyDataSetChanged();
    }
  }
}
