package me.mint.ui.helpers;

import android.support.v4.view.ViewPager;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * RxJava Observables of a ViewPager's events.
 */
public final class ViewPagerObservables {

    private ViewPagerObservables() {
    }

    /**
     * Emits the position of every page the pager selects from subscription on. The pager's
     * listener is removed when the subscriber unsubscribes. Subscribe on the main thread.
     */
    public static Observable<Integer> pageChanges(final ViewPager viewPager) {
        return Observable.create(subscriber -> {
            final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(position);
                    }
                }
            };
            viewPager.addOnPageChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> viewPager.removeOnPageChangeListener(listener)));
        });
    }
}
