/*
 * Hosts the navigation drawer's menu list and controls when the drawer can be opened. onCreateView
 * only injects dependencies and inflates the layout. The host must then call setupDrawer with the
 * DrawerLayout. That call binds the list, fills it with three fixed entries, and installs a
 * listener that keeps the drawer locked closed except while it is open. openDrawer and closeDrawer
 * use the DrawerLayout stored by setupDrawer, so setupDrawer has to run before either of them.
 */
package me.mint.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.mint.MintApp;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.ui.adapter.DrawerAdapter;
import me.mint.ui.adapter.DrawerAdapter.DrawerItem;
import me.mint.ui.view.DividerItemDecoration;

public class DrawerFragment extends com.trello.rxlifecycle.components.support.RxFragment {

  /**
   * Assigned only in setupDrawer, and read by openDrawer, closeDrawer and the drawer listener.
   */
  private DrawerLayout drawerLayout;

    @Bind(R.id.drawer_recycler_view)
  RecyclerView mDrawerRecyclerView;

  /**
   * These fields stay null until the inject call in onCreateView fills them, and setupDrawer
   * passes most of them on to the adapter.
   */
  Picasso bus;
  LocalBroadcastManager localBroadcastManager;
  Preference<String> profileName;
  Preference<String> profilePhoto;
  Preference<String> profileEmail;
  Preference<String> userLocale;
  Analytics tracker;
  RefWatcher refWatcher;

  @Override public void onDestroy() {
    super.onDestroy();
    // Clears mDrawerRecyclerView, which setupDrawer bound. refWatcher is only watched when
    // injection supplied one.
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // Injection has to come before setupDrawer, because the adapter built there receives these
    // injected fields.
    MintApp.from(getActivity()).getAppComponent().inject(this);

    return inflater.inflate(R.layout.fragment_drawer, container, false);
  }

  /**
   * Views are bound against the given DrawerLayout rather than this fragment's own view, so
   * drawer_recycler_view must sit somewhere inside that DrawerLayout's hierarchy.
   */
  public void setupDrawer(final DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
    this.drawerLayout.setDrawerShadow(R.drawable.bg_drawer_shadow, GravityCompat.START);

    ButterKnife.bind(this, drawerLayout);

    final LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    mDrawerRecyclerView.setLayoutManager(linearLayoutManager);

    // The adapter receives the activity only through a weak reference.
    final WeakReference<FragmentActivity> activityRef = new WeakReference<>(getActivity());
    final DrawerAdapter adapter =
        new DrawerAdapter(activityRef, profileName, profilePhoto, profileEmail, userLocale, tracker,
            localBroadcastManager, bus);
    mDrawerRecyclerView.setAdapter(adapter);

    final DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.shape_list_divider), false, true);
    mDrawerRecyclerView.addItemDecoration(dividerItemDecoration);

    // The menu shows entries in insertion order: edit profile, then settings, then premium.
    final List<DrawerItem> drawerOptions = new ArrayList<>();
    drawerOptions.add(new DrawerItem(R.drawable.ic_drawer_edit_profile, R.string.edit_profile));
    drawerOptions.add(new DrawerItem(R.drawable.ic_drawer_settings, R.string.settings));
    drawerOptions.add(new DrawerItem(R.drawable.ic_drawer_icon_premium, R.string.mint_premium));
    adapter.setItems(drawerOptions);

    // Starting locked closed stops an edge swipe from opening the drawer, so only openDrawer can
    // open it.
    this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    this.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
      // Once the drawer is open it is unlocked so the user can swipe it shut. The broadcast asks
      // listeners to hide search.
      @Override public void onDrawerOpened(View drawerView) {
        localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
        DrawerFragment.this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
      }

      @Override public void onDrawerClosed(View drawerView) {
        // Locks again so that, after closing, only an explicit openDrawer call can bring the
        // drawer back.
        DrawerFragment.this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      }

      @Override public void onDrawerSlide(View drawerView, float slideOffset) {
      }

      @Override public void onDrawerStateChanged(int newState) {
      }
    });
  }

  public void openDrawer() {
    drawerLayout.openDrawer(GravityCompat.START);
    // Unlocks at once as well, rather than waiting for the onDrawerOpened callback.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
  }

  public void closeDrawer() {
    // The lock is restored by the listener's onDrawerClosed, not here.
    drawerLayout.closeDrawer(GravityCompat.START);
  }
}
