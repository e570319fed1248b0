/*
 * Turns a ViewPager's page selections into an Rx stream of selected positions; each subscription
 * adds its own listener, and positions stop being emitted once that subscriber unsubscribes.
 */
package me.mint.ui.animation;

import android.support.v4.view.ViewPager;

import rx.Observable;

public class ViewPagerObservable {

  public static Observable<Integer> pageChanges(ViewPager viewPager) {
    return Observable.create(subscriber -> viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(position);
        }
      }
    }));
  }
}
