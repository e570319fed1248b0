/*
 * Hosts a two-page pager of admirers (page 0) and favorites (page 1) under a sliding tab strip,
 * writing the selected tab name to selectedTabPref on each page change. While resumed it shows a
 * fading banner with the new admirers count from newAdmirersCountSubject and listens for a
 * broadcast that switches to the admirers page and scrolls it to the top. Tapping the already
 * selected tab broadcasts a scroll-to-top request for that page's list.
 */
package me.mint.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.ref.WeakReference;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.db.MintDbContract;
import me.mint.rx.ErrorAction;
import me.mint.ui.adapter.LikesPagerAdapter;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.callbacks.RefreshListener;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.SlidingTabLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.Subject;

public class LikesFragment extends RxFragment implements RefreshListener {
  @Bind(R.id.likes_viewpager)
  ViewPager mViewPager;

  @Bind(R.id.new_admirers_layout)
  LinearLayout mNewAdmirersLayout;

  @Bind(R.id.new_admirers_text)
  TextView mNewAdmirersText;

  @Bind(R.id.sliding_tab_layout)
  SlidingTabLayout mSlidingTabLayout;

  /**
   * None of these fields is assigned in this class; the app component's inject call in
   * onViewCreated sets them.
   */
  ObservableValue<Boolean> newFavoritesFlagPref;
  ObservableValue<Boolean> newAdmirersShownPref;
  ObservableValue<String> selectedTabPref;
  Subject<Integer, Integer> newAdmirersCountSubject;
  ObservableValue<String> pendingAction;
  LikesPagerAdapter pagerAdapter;

  ContentResolver contentResolver;

  SyncManager sessionState;

  LocalBroadcastManager localBroadcastManager;
  RefWatcher refWatcher;

  /**
   * A new receiver is created on each resume and unregistered on the matching pause.
   */
  private BroadcastReceiver openAdmirersTabReceiver;

  @Override
  public void onResume() {
    super.onResume();
    // The receiver reaches this fragment's onRefresh through a weak reference; if the fragment has
    // been collected, the broadcast does nothing.
    openAdmirersTabReceiver = new OpenLikesAdmirersTabBroadcastReceiver(this, new WeakReference<RefreshListener>(this));
    localBroadcastManager.registerReceiver(openAdmirersTabReceiver, new IntentFilter("ACTION_OPEN_LIKES_ADMIRERS_TAB"));

    // Subscribed in onResume, so bindToLifecycle ends the subscription at the matching pause and
    // each resume subscribes again.
    newAdmirersCountSubject
        .asObservable()
        .compose(this.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            newAdmirersCount -> {
              // Example: a count of 3 sets the text to "3" and shows the banner, while 0 or less
              // hides it; the null check covers views already unbound.
              if (newAdmirersCount > 0) {
                if (mNewAdmirersText != null) {
                  mNewAdmirersText.setText(String.valueOf(newAdmirersCount));
                }
                showNewAdmirersBanner();
              } else {
                hideNewAdmirersBanner();
              }
            },
            new ErrorAction()
        );
  }

  @Override
  public void onPause() {
    super.onPause();
    localBroadcastManager.unregisterReceiver(openAdmirersTabReceiver);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_likes, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    MintApp.from(getActivity()).getAppComponent().inject(this);

    pagerAdapter = new LikesPagerAdapter(getActivity(), getChildFragmentManager());

    mViewPager.setAdapter(pagerAdapter);
    // The limit read from resources sets how many pages beside the current one the pager keeps
    // alive.
    mViewPager.setOffscreenPageLimit(getResources().getInteger(R.integer.offscreen_page_limit));

    mSlidingTabLayout.setDistributeEvenly(true);
    mSlidingTabLayout.setCustomTabView(R.layout.tab_item_likes, R.id.tab_text);
    mSlidingTabLayout.setShowBottomBorder(true);
    mSlidingTabLayout.setBottomBorderAlpha((byte) 0xFF);
    mSlidingTabLayout.setBottomBorderColor(ContextCompat.getColor(getActivity(), R.color.separator));
    mSlidingTabLayout.setSelectedIndicatorThickness(getResources().getDimensionPixelSize(R.dimen.selected_likes_tab_indicator_height));

    mSlidingTabLayout.setBottomBorderMargin(getResources().getDimensionPixelSize(R.dimen.likes_tab_bottom_border_margin));
    mSlidingTabLayout.setShowDividers(2);
    mSlidingTabLayout.setShowIndicator(false);
    mSlidingTabLayout.setViewPager(mViewPager);

    mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        switch (position) {
          // Each case calls refresh on the page just left: selecting admirers refreshes favorites,
          // selecting favorites refreshes admirers.
          case 0:
            // ADMIRERS
            selectedTabPref.setValue("admirers");
            pagerAdapter.refreshFavorites();
            break;
          case 1:
            // FAVORITES
            if (isAdmirersTabSelected()) {
              setNewAdmirersShown();
            }
            selectedTabPref.setValue("favorites");
            // Boolean.TRUE.equals treats a null flag as false; when the flag is set it is cleared
            // and observers of the admirers URI are notified so they reload.
            if (Boolean.TRUE.equals(newFavoritesFlagPref.getValue())) {
              newFavoritesFlagPref.setValue(false);
              contentResolver.notifyChange(MintDbContract.AdmirersTable.contentUri, null);
            }
            hideNewAdmirersBanner();
            pagerAdapter.refreshAdmirers();
            break;
          default:
            break;
        }
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageScrollStateChanged(int value) {
      }
    });

    // Tab clicks compare against the stored tab name, which onPageSelected keeps current, so a tap
    // on the tab already shown broadcasts scroll-to-top and a tap on the other tab sends nothing.
    mSlidingTabLayout.setCustomTabClickListener(0, view1 -> {
      if ("admirers".equals(selectedTabPref.getValue())) {
        Intent intent = new Intent("broadcastScrollAdmirersToTop");
        localBroadcastManager.sendBroadcast(intent);
      }
    });

    mSlidingTabLayout.setCustomTabClickListener(1, view1 -> {
      if ("favorites".equals(selectedTabPref.getValue())) {
        Intent intent = new Intent("broadcastScrollFavoritesToTop");
        localBroadcastManager.sendBroadcast(intent);
      }
    });
  }

  @Override
  public void onRefresh() {
    mViewPager.setCurrentItem(0);
    Intent intent = new Intent("broadcastScrollAdmirersToTop");
    localBroadcastManager.sendBroadcast(intent);
  }

  public void refreshTabs() {
    // The adapter is created in onViewCreated, so calls before then do nothing.
    if (pagerAdapter != null) {
      pagerAdapter.refreshAdmirers();
    }
  }

  boolean isAdmirersTabSelected() {
    return "admirers".equals(selectedTabPref.getValue());
  }

  void setNewAdmirersShown() {
    newAdmirersShownPref.setValue(true);
  }

  private void showNewAdmirersBanner() {
    // The banner fades in only while admirers is the stored tab and the banner is not yet visible;
    // VISIBLE is set only when the fade ends, so until then the view still reports its earlier
    // visibility.
    if (mNewAdmirersLayout != null && "admirers".equals(selectedTabPref.getValue()) && mNewAdmirersLayout.getVisibility() != View.VISIBLE) {
      Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
      animation.setAnimationListener(new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
          if (mNewAdmirersLayout != null) {
            mNewAdmirersLayout.setVisibility(View.VISIBLE);
          }
        }
      });
      mNewAdmirersLayout.startAnimation(animation);
    }
  }

  void hideNewAdmirersBanner() {
    // The fade-out is skipped when already INVISIBLE; a GONE banner still runs the fade and ends
    // INVISIBLE.
    if (mNewAdmirersLayout != null && mNewAdmirersLayout.getVisibility() != View.INVISIBLE) {
      Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
      animation.setAnimationListener(new AnimationEndListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
          if (mNewAdmirersLayout != null) {
            mNewAdmirersLayout.setVisibility(View.INVISIBLE);
          }
        }
      });
      mNewAdmirersLayout.startAnimation(animation);
    }
  }

  /**
   * A static nested class, so it holds no implicit reference to LikesFragment; the listener is
   * reached only through the weak reference.
   */
  public static class OpenLikesAdmirersTabBroadcastReceiver extends UiAvailableBroadcastReceiver {
    private final WeakReference<RefreshListener> refreshListenerRef;

    public OpenLikesAdmirersTabBroadcastReceiver(Fragment fragment, WeakReference<RefreshListener> listenerRef) {
      super(fragment);
      this.refreshListenerRef = listenerRef;
    }

    @Override
    protected void deliverResult(final Context context, Intent intent) {
      RefreshListener refreshListener = refreshListenerRef.get();
      if (refreshListener != null) {
        refreshListener.onRefresh();
      }
    }
  }
}
