/*
 * Adds an optional loading footer after the rows of a cursor-backed RecyclerView adapter. A single
 * flag decides whether the footer exists, and getItemCount adds one cell for it. The footer always
 * takes the last position, so the position check, view type lookup and binding all derive from
 * that count. Binding skips the footer, and other positions go to the cursor logic in the parent.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.mint.R;

public abstract class ProgressAdapter extends CursorAdapter<RecyclerView.ViewHolder> {
  protected final LayoutInflater inflater;
  protected final Context context;
  private boolean showProgress = false;

  /**
   * Starts with no cursor, so there are no rows until the parent is given a cursor.
   */
  ProgressAdapter(Context context) {
    super(null);
    this.context = context;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Last adapter position as counted by getItemCount, which subclasses may extend; it only names
   * the footer while the flag is set.
   */
  private int getProgressPosition() {
    return getItemCount() - 1;
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + (isShowingProgress() ? 1 : 0);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (!isProgressPosition(position)) {
      super.onBindViewHolder(holder, position);
    }
  }

  /**
   * The footer gets the fixed view type 101, which onCreateViewHolder matches; other positions
   * take their type from the cursor row.
   */
  @Override
  public int getItemViewType(int position) {
    if (isProgressPosition(position)) {
      return 101;
    }
    return super.getItemViewType(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 101) {
      final View view = inflater.inflate(R.layout.list_item_progress, parent, false);
      return new ProgressViewHolder(view);
    } else {
      throw new RuntimeException("Unknown viewType: " + viewType);
    }
  }

  public boolean isProgressPosition(int position) {
    return position == getProgressPosition() && showProgress;
  }

  /**
   * The flag is set before the position is read, so the count already includes the footer: with 5
   * data rows the count becomes 6 and position 5 is reported as inserted.
   */
  public void showProgressFooter() {
    if (!showProgress) {
      showProgress = true;
      int position = getProgressPosition();
      notifyItemInserted(position);
      notifyItemRangeChanged(position, getItemCount());
    }
  }

  public void hideProgressFooter() {
    // The position is read before the flag is cleared, while the footer is still counted: with 5
    // data rows it is 5, and the count drops back to 5 afterwards.
    if (showProgress) {
      int position = getProgressPosition();
      showProgress = false;
      notifyItemRemoved(position);
      notifyItemRangeChanged(position, getItemCount());
    }
  }

  public boolean isShowingProgress() {
    return showProgress;
  }

  /**
   * Row count from the cursor alone, without the footer.
   */
  public int getDataItemCount() {
    return super.getItemCount();
  }

  private static final class ProgressViewHolder extends RecyclerView.ViewHolder {
    ProgressViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

}
