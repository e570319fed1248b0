package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A NestedScrollView that lets a listener see, and take, each over-scroll before the view applies
 * it. It sits in the support library's package because NestedScrollView routes every scroll step
 * through the package-private overScrollByCompat.
 */
public class OverScrollNestedScrollView extends NestedScrollView {

    /**
     * Gets the arguments of each scroll step (see View.overScrollBy). Returning true consumes the
     * step: the view does not scroll for it.
     */
    public interface OverScrollListener {
        boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    private OverScrollListener overScrollListener;

    public OverScrollNestedScrollView(Context context) {
        super(context);
    }

    public OverScrollNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverScrollListener(OverScrollListener overScrollListener) {
        this.overScrollListener = overScrollListener;
    }

    @Override
    boolean overScrollByCompat(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (overScrollListener != null && overScrollListener.onOverScroll(deltaX, deltaY, scrollX, scrollY,
                scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)) {
            // The step is consumed and the view stays where it is, as if clamped at an edge.
            return true;
        }
        return super.overScrollByCompat(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
