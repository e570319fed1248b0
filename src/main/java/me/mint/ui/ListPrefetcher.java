/*
 * Turns a RecyclerView's scroll activity into PrefetchListener calls. The listener is asked to
 * load items just outside the visible window and to drop one item that has left it. Each entry
 * point merges a one-shot event for the first attached child with a stream of
 * last-visible-position changes. It tags each position with a scroll direction by comparing it
 * with the previous one, then flatMaps it into a Callable that reads the layout manager and calls
 * the listener. The three variants differ in the direction constants they test and in how they
 * size the window. Every stream casts the layout manager to LinearLayoutManager, and nothing
 * happens until the returned Observable is subscribed.
 */
package me.mint.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Utilities for prefetching items of a {@link RecyclerView} around its visible range
 */
public abstract class ListPrefetcher {
  /**
   * Will ensure that a passed index is in a safe range
   */
  private static int clampIndex(int index, int length) {
    // Maps any index into [0, length - 1], and to 0 when length is 0. For example, clampIndex(-3,
    // 10) is 0, clampIndex(12, 10) is 9 and clampIndex(4, 0) is 0.
    if (index <= 0) {
      return 0;
    } else {
      return Math.min(index, clampedDecrement(length));
    }
  }

  /**
   * Decrements without going below zero, so an empty list gives a highest index of 0 rather than
   * -1.
   */
  private static int clampedDecrement(int value) {
    return Math.max(0, value - 1);
  }

  /**
   * Package-private variant that adds a margin: range items are prefetched starting minRange items
   * back inside the visible area. Only range is validated; minRange is used as given. It adds no
   * observeOn of its own and relies on the io scheduler switches inside the merged sources.
   */
  static Observable<Void> prefetchRange(final PrefetchListener prefetchListener,
      RecyclerView recyclerView, final int range, final int minRange) {
    // Throws IllegalArgumentException when this method is called, not when the result is
    // subscribed.
    Preconditions.checkArgument(range >= 1, "must be at least 1");
    // onBackpressureDrop discards positions that arrive while downstream has no outstanding
    // request, so fast scrolling can skip intermediate positions. Each handled position yields one
    // null Void item.
    return Observable.merge(firstChildAttachedEvents(recyclerView), scrollDirectionEvents(recyclerView))
        .onBackpressureDrop()
        .flatMap(scrollPosition -> prefetchForVerticalScroll(prefetchListener, recyclerView, range,
            minRange, scrollPosition));
  }

  /**
   * Dispatch prefetch listener events according to scroll direction, and current position
   *
   * @param prefetchListener listener to notify of view events
   * @param recyclerView containing list this method will be used on
   * @param minIndexBoundary number of items to prefetch per event, must be at least 1
   */
  public static Observable<Void> prefetch(final PrefetchListener prefetchListener,
      RecyclerView recyclerView, final int minIndexBoundary) {
    Preconditions.checkArgument(minIndexBoundary >= 1, "must be at least 1");
    // Pairs the DIRECTIONAL_* tags with prefetchForDirectionalScroll. The extra
    // observeOn(Schedulers.io()) runs the Callable and its listener calls on an io thread.
    return Observable.merge(firstChildAttachedEvents(recyclerView),
        directionalScrollEvents(recyclerView))
        .onBackpressureDrop()
        .observeOn(Schedulers.io())
        .flatMap(scrollPosition -> prefetchForDirectionalScroll(prefetchListener, recyclerView, minIndexBoundary,
            scrollPosition));
  }

  /**
   * Sized only by minIndexBoundary. Scrolling down prefetches up to that many items after the last
   * visible one; scrolling up prefetches from the first visible item back by that many.
   */
  public static Observable<Void> prefetchOnScroll(final PrefetchListener prefetchListener,
      RecyclerView recyclerView, final int minIndexBoundary) {
    Preconditions.checkArgument(minIndexBoundary >= 1, "must be at least 1");
    return Observable.merge(firstChildAttachedEvents(recyclerView),
        scrollDirectionEvents(recyclerView))
        .onBackpressureDrop()
        .flatMap(scrollPosition -> prefetchForScrollDirection(prefetchListener, recyclerView,
            minIndexBoundary, scrollPosition));
  }

  /**
   * Emits a ScrollPosition each time the last visible position changes, with direction 0 left for
   * the callers' scan to replace. The layout manager is read after the switch to the io scheduler.
   */
  private static Observable<ScrollPosition> verticalScrollEvents(RecyclerView recyclerView) {
    final LinearLayoutManager layoutManager =
        (LinearLayoutManager) recyclerView.getLayoutManager();
    return RxRecyclerView.scrollEvents(recyclerView)
        .onBackpressureDrop()
        .observeOn(Schedulers.io())
        .map(ignored -> {
          // A failed read is logged and becomes null, which the filter drops, so the stream
          // continues with the next scroll event.
          try {
            return layoutManager.findLastVisibleItemPosition();
          } catch (Throwable throwable) {
            timber.log.Timber.e(throwable, "listenForVerticalScrollEvents");
          }
          return null;
        })
        .filter(i -> i != null)
        .distinctUntilChanged()
        .map(lastPosition -> new ScrollPosition(layoutManager.findFirstVisibleItemPosition(), lastPosition, 0));
  }

  /**
   * Get scroll position events tagged with the scrolling direction
   *
   * @return Observable containing ScrollPosition
   */
  private static Observable<ScrollPosition> directionalScrollEvents(
      RecyclerView recyclerView) {
    // scan passes the first position through unchanged, so it keeps direction 0 and takes the
    // downward branch. Each later position is compared with the previous one: last visible 30 then
    // 25 is tagged DIRECTIONAL_SCROLLING_UP. Equal values never reach here because
    // distinctUntilChanged removed them.
    return verticalScrollEvents(recyclerView)
        .scan((last, current) -> {
          boolean scrollingUp = last.lastPosition > current.lastPosition;
          return current.withDirection(scrollingUp ? ScrollPosition.DIRECTIONAL_SCROLLING_UP :
              ScrollPosition.DIRECTIONAL_SCROLLING_DOWN);
        });
  }

  /**
   * Immutable snapshot of the visible range plus a direction tag; withDirection returns a tagged
   * copy instead of changing this one.
   */
  private static class ScrollPosition {
    /**
     * There are two tag families: 1 and -1 for the scrollDirectionEvents pipelines, 3 and 2 for
     * directionalScrollEvents. Each prefetch method tests only its own family's up value. Any
     * other tag, including 0 and the -1 from firstChildAttachedEvents, takes the downward branch.
     */
    static final int DIRECTION_SCROLLING_UP = 1;
    static final int DIRECTION_SCROLLING_DOWN = -1;
    static final int DIRECTIONAL_SCROLLING_UP = 3;
    static final int DIRECTIONAL_SCROLLING_DOWN = 2;

    final int lastPosition;
    final int direction;
    final int firstPosition;

    ScrollPosition(int firstPosition, int lastPosition, int direction) {
      this.lastPosition = lastPosition;
      this.firstPosition = firstPosition;
      this.direction = direction;
    }

    ScrollPosition withDirection(int direction) {
      return new ScrollPosition(firstPosition, lastPosition, direction);
    }
  }

  /**
   * True when position lies outside [firstPosition, lastPosition]: with 20..25 visible, 19 and 26
   * are out and 22 is in. A negative lastPosition is treated as 0.
   */
  private static boolean isOutOfBounds(final int position, final int firstPosition, final int lastPosition) {
    return position > Math.max(0, lastPosition) || position < firstPosition;
  }

  /**
   * Same comparison as directionalScrollEvents, but it tags positions with DIRECTION_SCROLLING_UP
   * or DIRECTION_SCROLLING_DOWN. The first position again passes through with direction 0.
   */
  private static Observable<ScrollPosition> scrollDirectionEvents(RecyclerView recyclerView) {
    return verticalScrollEvents(recyclerView)
        .scan((last, current) -> {
          boolean scrollingUp = last.lastPosition > current.lastPosition;
          if (scrollingUp) {
            return current.withDirection(ScrollPosition.DIRECTION_SCROLLING_UP);
          }
          return current.withDirection(ScrollPosition.DIRECTION_SCROLLING_DOWN);
        });
  }

  /**
   * fromCallable defers the work until flatMap subscribes. The visible range is re-read from the
   * layout manager at that moment, while the downward start uses the lastPosition captured in the
   * event.
   */
  private static Observable<Void> prefetchForVerticalScroll(
      final PrefetchListener prefetchListener, RecyclerView recyclerView, final int range,
      final int margin, final ScrollPosition scrollPosition) {
    return Observable.fromCallable(() -> {
      final LinearLayoutManager layoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();
      final int itemCount = layoutManager.getItemCount();
      // An empty adapter produces no listener calls, only the single null item.
      if (itemCount <= 0) {
        return null;
      }

      final int firstPosition = layoutManager.findFirstVisibleItemPosition();
      final int lastPosition = layoutManager.findLastVisibleItemPosition();

      // Upward example: 50 items, 20..25 visible, margin 2, range 5. Start is min(49, 22) = 22 and
      // end is max(0, 22 - 7) = 15, so items 22 down to 15 are prefetched. The cancel candidate 21
      // is visible, so nothing is cancelled.
      if (scrollPosition.direction == ScrollPosition.DIRECTION_SCROLLING_UP) {
        final int lastIndex = itemCount - 1;
        final int startPosition = Math.min(lastIndex, firstPosition + margin);
        final int endPosition = Math.max(0, startPosition - Math.min(itemCount, range + margin));
        int cancelPosition = Math.min(lastIndex, startPosition - 1);
        if (isOutOfBounds(cancelPosition, firstPosition, lastPosition)) {
          prefetchListener.onCancelItem(cancelPosition);
        }
        // Walks downward. The i >= 0 bound covers a negative start, such as firstPosition -1 with
        // margin 0, and the break stops at endPosition.
        for (int i = startPosition; i < itemCount && i >= 0; i--) {
          if (i < endPosition) {
            break;
          }
          prefetchListener.onPrefetchItem(i);
        }
      } else {
        // Downward example with the same list and an event lastPosition of 25. Start is
        // clampIndex(24) = 24 and the count is clampIndex(5 + min(24, 2)) = 7, so items 24 to 30
        // load. The cancel candidate clampIndex(20 - 1 - 2) = 17 is above the visible range, so
        // onCancelItem(17) fires first.
        final int startPosition =
            clampIndex((scrollPosition.lastPosition + 1) - margin, itemCount);
        // The count is clamped like an index, so it never exceeds itemCount - 1; the loop's break
        // also stops at the end of the list.
        final int prefetchCount = clampIndex(range + Math.min(startPosition, margin), itemCount);
        int cancelPosition = clampIndex((layoutManager.findFirstVisibleItemPosition() - 1) - margin, itemCount);
        if (isOutOfBounds(cancelPosition, firstPosition, lastPosition)) {
          prefetchListener.onCancelItem(cancelPosition);
        }
        for (int i = startPosition; i < startPosition + prefetchCount; i++) {
          if (i >= itemCount) {
            break;
          }
          prefetchListener.onPrefetchItem(i);
        }
      }

      return null;
    });
  }

  /**
   * Window sized only by minItemBoundary. Upward prefetches from the first visible item back;
   * downward prefetches after the event's last visible item.
   */
  private static Observable<Void> prefetchForDirectionalScroll(
      final PrefetchListener prefetchListener, RecyclerView recyclerView, final int minItemBoundary,
      final ScrollPosition scrollPosition) {

    return Observable.fromCallable(() -> {
      final LinearLayoutManager layoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();
      final int itemCount = layoutManager.getItemCount();
      if (itemCount <= 0) {
        return null;
      }

      final int firstPosition = layoutManager.findFirstVisibleItemPosition();
      final int lastPosition = layoutManager.findLastVisibleItemPosition();

      if (scrollPosition.direction == ScrollPosition.DIRECTIONAL_SCROLLING_UP) {
        // Example: 50 items, n() at 20 and minItemBoundary 5 prefetch 20 down to 15.
        final int prefetchAmount = Math.min(layoutManager.getItemCount(), minItemBoundary);
        final int minPosition = Math.max(0, firstPosition - prefetchAmount);
        final int maxPosition = Math.min(itemCount - 1, firstPosition);
        // Cancels the item just after the visible range, for example 26 when 25 is last visible.
        // When the last visible item is the list's final item, the clamp lands inside the range
        // and nothing is cancelled.
        final int cancelPosition =
            Math.min(itemCount - 1, layoutManager.findLastVisibleItemPosition() + 1);
        if (isOutOfBounds(cancelPosition, firstPosition, lastPosition)) {
          prefetchListener.onCancelItem(cancelPosition);
        }
        // With nothing visible, firstPosition -1 makes maxPosition -1 and the loop does not run.
        for (int i = maxPosition; i < itemCount && i >= 0; i--) {
          if (i < minPosition) {
            break;
          }
          prefetchListener.onPrefetchItem(i);
        }
      } else {
        // maxPosition is a count, not an index: min(minItemBoundary, items left after the event's
        // last visible item). With 50 items and boundary 5: last 25 gives 5, so items 26 to 30
        // load; last 48 gives 1, so only 49 loads; last 49 gives 0, so nothing loads.
        final int maxPosition =
            Math.min(minItemBoundary, itemCount - (scrollPosition.lastPosition + 1));
        final int startPosition = clampIndex((scrollPosition.lastPosition) + 1, itemCount);
        // When the first visible item is 0, this clamps to 0, which is in bounds, so nothing is
        // cancelled.
        int cancelPosition = clampIndex(layoutManager.findFirstVisibleItemPosition() - 1, itemCount);
        if (isOutOfBounds(cancelPosition, firstPosition, lastPosition)) {
          prefetchListener.onCancelItem(cancelPosition);
        }
        for (int i = startPosition; i < startPosition + maxPosition; i++) {
          if (i >= itemCount) {
            break;
          }
          prefetchListener.onPrefetchItem(i);
        }
      }

      return null;
    });
  }

  /**
   * Same sizing as prefetchForDirectionalScroll, but keyed on DIRECTION_SCROLLING_UP and with a
   * different upward cancel candidate.
   */
  private static Observable<Void> prefetchForScrollDirection(
      final PrefetchListener prefetchListener, RecyclerView recyclerView, final int minItemBoundary,
      final ScrollPosition scrollPosition) {
    return Observable.fromCallable(() -> {
      final LinearLayoutManager layoutManager =
          (LinearLayoutManager) recyclerView.getLayoutManager();
      final int itemCount = layoutManager.getItemCount();

      if (itemCount <= 0) {
        return null;
      }

      int firstPosition = layoutManager.findFirstVisibleItemPosition();
      int lastPosition = layoutManager.findLastVisibleItemPosition();

      if (scrollPosition.direction == ScrollPosition.DIRECTION_SCROLLING_UP) {
        int numToLoad = Math.min(layoutManager.getItemCount(), minItemBoundary);
        final int minPosition = Math.max(0, firstPosition - numToLoad);
        // The candidate is the item after the first visible one, so it is reported only when it
        // lies outside the range, for example 21 when only item 20 is visible.
        final int cancelPosition = Math.min(itemCount - 1, firstPosition + 1);
        if (isOutOfBounds(cancelPosition, firstPosition, lastPosition)) {
          prefetchListener.onCancelItem(cancelPosition);
        }
        // With first visible 20 and boundary 5, items 20 down to 15 are prefetched, including the
        // first visible item.
        for (int i = firstPosition; i < itemCount && i >= 0; i--) {
          if (i < minPosition) {
            break;
          }
          prefetchListener.onPrefetchItem(i);
        }
      } else {
        // Same counting as the downward branch of prefetchForDirectionalScroll: at most
        // minItemBoundary items after the event's last visible item, and none once that item is
        // the list's last.
        int maxPosition =
            Math.min(minItemBoundary, itemCount - (scrollPosition.lastPosition + 1));
        int startPosition = clampIndex((scrollPosition.lastPosition) + 1, itemCount);
        int cancelPosition = clampIndex(layoutManager.findFirstVisibleItemPosition() - 1, itemCount);
        if (isOutOfBounds(cancelPosition, firstPosition, lastPosition)) {
          prefetchListener.onCancelItem(cancelPosition);
        }
        for (int i = startPosition; i < startPosition + maxPosition; i++) {
          if (i >= itemCount) {
            break;
          }
          prefetchListener.onPrefetchItem(i);
        }
      }

      return null;
    });
  }

  /**
   * Listener for implementing a callback for a prefetch event
   */
  public interface PrefetchListener {
    /**
     * Called once per index in the window, in loop order: descending when scrolling up, ascending
     * otherwise. Calls arrive on whichever thread runs the Callable, an io scheduler thread in
     * these pipelines.
     */
    void onPrefetchItem(int position);
    /**
     * Called at most once per handled position, and always before that position's prefetch calls.
     */
    void onCancelItem(int position);
  }

  /**
   * Emits one ScrollPosition for the first child attach and then completes, which gives an initial
   * prefetch before any scroll. Its -1 tag sends it to every downward branch. The read happens in
   * map before observeOn, on the thread delivering the attach event. A failure is logged and
   * filtered out, which leaves this source empty.
   */
  private static Observable<ScrollPosition> firstChildAttachedEvents(RecyclerView recyclerView) {
    return RxRecyclerView.childAttachStateChangeEvents(recyclerView)
        .take(1)
        .map(ignored -> {
          final LinearLayoutManager layoutManager =
              (LinearLayoutManager) recyclerView.getLayoutManager();
          try {
            final int lastPosition = layoutManager.findLastVisibleItemPosition();
            final int firstPosition = layoutManager.findFirstVisibleItemPosition();
            return new ScrollPosition(firstPosition, lastPosition, -1);
          } catch (Throwable throwable) {
            timber.log.Timber.e(throwable, "listenForFirstChildAttachedEvent");
          }
          return null;
        })
        .observeOn(Schedulers.io())
        .filter(pos -> pos != null);
  }
}
