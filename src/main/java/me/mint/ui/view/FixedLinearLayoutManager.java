/*
 * Computes the RecyclerView's own size by measuring every adapter item. Items are summed along the
 * layout orientation, and the first item sets the cross-axis size. An EXACTLY spec on either axis
 * overrides the computed value. Each item is taken from the recycler, measured and recycled
 * straight away, so all items are bound once per measure pass.
 */
package me.mint.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * This {@link LinearLayoutManager} measures the children itself, so the recyclerview can take the result
 * of their height (or width in case of horizontal layouts) into account before measuring itself.
 */
@Deprecated
public class FixedLinearLayoutManager extends LinearLayoutManager {

  /**
   * A reused scratch array: index 0 holds width and index 1 holds height, both including margins.
   */
  private final int[] childSize = new int[2];

  public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] sizes) {
    View child = recycler.getViewForPosition(position);

    // When no view comes back, sizes keeps the previous item's values, and onMeasure adds them
    // again.
    if (child != null) {
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The padding is subtracted, and a fixed size in the child's params still produces an
      // EXACTLY spec.
      int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
      int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), lp.height);
      child.measure(childWidthSpec, childHeightSpec);

      sizes[0] = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
      sizes[1] = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

      recycler.recycleView(child);
    }
  }

  @Override
  public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    int widthMode = View.MeasureSpec.getMode(widthSpec);
    int heightMode = View.MeasureSpec.getMode(heightSpec);
    int widthSize = View.MeasureSpec.getSize(widthSpec);
    int heightSize = View.MeasureSpec.getSize(heightSpec);

    int width = 0;
    int height = 0;

    int itemCount = getItemCount();
    for (int i = 0; i < itemCount; i++) {
      // UNSPECIFIED lets each child report its preferred size; the loop index given as size has no
      // bounding effect in that mode.
      measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

      // Example: a horizontal list with item widths 100, 120 and 80 gives width 300, and the
      // height is the first item's height.
      if (getOrientation() == HORIZONTAL) {
        width += childSize[0];
        if (i == 0) {
          height = childSize[1];
        }
      } else {
        height += childSize[1];
        if (i == 0) {
          width = childSize[0];
        }
      }
    }
    // Only EXACTLY overrides the result; under AT_MOST 200 with summed items of 300, the measured
    // size stays 300. An empty adapter measures 0 on any non-EXACTLY axis.
    width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
    height = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
    setMeasuredDimension(width, height);
  }
}
