/*
 * Builds a navigation drawer list with a header at position 0 followed by one row per DrawerItem.
 * The header shows the user's name and avatar by subscribing to the name and avatar preferences,
 * so the header updates whenever either value changes. It broadcasts a request to open the profile
 * when tapped. Item rows take their icon and title from the list passed to setItems. When tapped,
 * an item chooses a fragment by its adapter position and adds it over the main container with a
 * back-stack entry. The activity is held only weakly, and handlers check whether it still exists.
 */
package me.mint.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.rx.ErrorAction;
import me.mint.ui.MainFragment;
import me.mint.ui.MeEditFragment;
import me.mint.ui.SettingsFragment;
import me.mint.ui.premium.PremiumSettingsFragment;
import me.mint.ui.view.transform.CircleTransformation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Picasso imageLoader;
    private final LocalBroadcastManager broadcastManager;
    /**
     * Held weakly so the adapter and its holders do not keep the activity alive. Each use has to
     * call get() again.
     */
    private final WeakReference<FragmentActivity> activityRef;
    private final Preference<String> itemSource;
    private final Preference<String> nameSource;
    private final Preference<String> avatarSource;
    private final LayoutInflater inflater;
    private final Analytics tracker;

    /**
     * Starts empty, so before setItems is called the drawer shows the header only.
     */
    private List<DrawerItem> items = Collections.emptyList();

    public DrawerAdapter(final WeakReference<FragmentActivity> activityRef, final Preference<String> itemSource,
                         final Preference<String> nameSource, final Preference<String> avatarSource,
                         final Preference<String> meProfileFragmentOpenedSource,
                         final Analytics tracker, final LocalBroadcastManager broadcastManager, Picasso imageLoader) {
        this.activityRef = activityRef;
        this.itemSource = itemSource;
        this.nameSource = nameSource;
        this.avatarSource = avatarSource;
        this.tracker = tracker;
        this.imageLoader = imageLoader;
        this.broadcastManager = broadcastManager;
        // The activity must still be reachable when the adapter is constructed; get() returning
        // null here would fail on getSystemService.
        this.inflater = (LayoutInflater) this.activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // One extra position is added for the header. For example, three items give four
        // positions: 0 for the header and 1 to 3 for the items.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Activity activity = activityRef.get();
        if (holder instanceof DrawerItemViewHolder) {
            final DrawerItemViewHolder itemHolder = (DrawerItemViewHolder) holder;
            // Item positions are shifted by one for the header, so position 2 reads items.get(1).
            final DrawerItem item = items.get(position - 1);
            itemHolder.iconImageView.setImageDrawable(ContextCompat.getDrawable(activity, item.getIconRes()));
            itemHolder.textView.setText(activity.getResources().getText(item.getTitleRes()));
        } else if (holder instanceof DrawerHeaderViewHolder) {
            final DrawerHeaderViewHolder headerHolder = (DrawerHeaderViewHolder) holder;
            headerHolder.viewProfileTextView.setText(activity.getString(R.string.view_profile));

            // A recycled header may still hold subscriptions from its previous bind. They are
            // cancelled first so that only one pair of subscriptions updates the views.
            if (headerHolder.nameSubscription != null) {
                headerHolder.nameSubscription.unsubscribe();
            }
            // The name preference's observable drives the name text, and observeOn delivers each
            // value on the main thread before setText runs.
            headerHolder.nameSubscription = nameSource.asObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(headerHolder.nameTextView::setText, new ErrorAction());

            if (headerHolder.avatarSubscription != null) {
                headerHolder.avatarSubscription.unsubscribe();
            }
            headerHolder.avatarSubscription = avatarSource.asObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(avatarUrl -> {
                        // A null avatar preference shows a fixed placeholder instead of starting
                        // an image load.
                        if (avatarUrl == null) {
                            headerHolder.avatarImageView.setImageResource(R.drawable.ic_placeholder_no_photo);
                        } else {
                            imageLoader.load(avatarUrl)
                                    .placeholder(R.drawable.shape_circle_photo_placeholder)
                                    .fit()
                                    .centerCrop()
                                    .transform(new CircleTransformation())
                                    .into(headerHolder.avatarImageView);
                        }
                    }, new ErrorAction());
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Position 0 is the header (type 0), and every other position is an item (type 1);
        // onCreateViewHolder relies on these two values.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            final View v = inflater.inflate(R.layout.list_item_drawer, parent, false);
            return new DrawerItemViewHolder(activityRef, v, tracker, itemSource);
        } else if (viewType == 0) {
            final View v = inflater.inflate(R.layout.list_item_drawer_header, parent, false);
            return new DrawerHeaderViewHolder(v, broadcastManager);
        }
        // Only types 0 and 1 are produced by getItemViewType, so any other value throws.
        throw new RuntimeException("Unknown viewType: " + viewType);
    }


    /**
     * The list is stored as given and nothing calls notifyDataSetChanged here, so the caller has
     * to refresh the RecyclerView after replacing the items.
     */
    public void setItems(final List<DrawerItem> items) {
        this.items = items;
    }

    /**
     * Holds a drawable resource id and a string resource id for one drawer row; onBindViewHolder
     * resolves both against the activity.
     */
    public final static class DrawerItem {

        private final int iconRes;
        private final int titleRes;

        public DrawerItem(final int iconRes, final int titleRes) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        int getIconRes() {
            return iconRes;
        }

        int getTitleRes() {
            return titleRes;
        }
    }

    /**
     * The click handler picks its fragment from the row position, not from the DrawerItem bound to
     * the row.
     */
    final static class DrawerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.icon_image)
        ImageView iconImageView;
        @Bind(R.id.item_text)
        TextView textView;

        private final Preference<String> itemSource;
        private final WeakReference<FragmentActivity> activityRef;
        private final Analytics tracker;

        DrawerItemViewHolder(final WeakReference<FragmentActivity> activityRef, final View view, final Analytics tracker, final Preference<String> itemProvider) {
            super(view);
            this.activityRef = activityRef;
            this.tracker = tracker;
            this.itemSource = itemProvider;

            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored once the weakly held activity has been released.
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                final Fragment fragment;
                String tag = null;
                // Positions 1 to 3 map to fixed fragments, so the order of the list given to
                // setItems must match them. Any other position, including -1 from
                // getAdapterPosition while the row is not attached, falls to default and does
                // nothing.
                final int position = getAdapterPosition();
                switch (position) {
                    case 1:
                        tracker.trackEvent("MeScreen", "EditTap");
                        fragment = new MeEditFragment();
                        tag = MeEditFragment.TAG;
                        break;
                    case 2:
                        tracker.trackEvent("Drawer", "SettingsTap");
                        fragment = new SettingsFragment();
                        break;
                    case 3:
                        tracker.trackEvent("Drawer", "SettingsTap");
                        fragment = new PremiumSettingsFragment();
                        break;
                    default:
                        fragment = null;
                }
                if (fragment != null) {
                    // MeEditFragment supplies its own TAG; the other fragments are named on the
                    // back stack by their class name.
                    if (tag == null) {
                        tag = fragment.getClass().getName();
                    }
                    // add stacks the new fragment over R.id.main rather than replacing it. The
                    // same vertical slide runs on enter, exit and pop. commitAllowingStateLoss
                    // lets the commit go through even after the activity has saved its state.
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_vertical, R.anim.slide_out_vertical,
                                    R.anim.slide_in_vertical, R.anim.slide_out_vertical)
                            .add(R.id.main, fragment)
                            .addToBackStack(tag)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The header keeps the two preference subscriptions that onBindViewHolder replaces on each
     * bind.
     */
    final static class DrawerHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.avatar_image)
        ImageView avatarImageView;
        @Bind(R.id.name_text)
        TextView nameTextView;
        @Bind(R.id.view_profile_text)
        TextView viewProfileTextView;

        private final LocalBroadcastManager broadcastManager;
        Subscription nameSubscription;
        Subscription avatarSubscription;

        DrawerHeaderViewHolder(View view, LocalBroadcastManager broadcastManager) {
            super(view);
            this.broadcastManager = broadcastManager;

            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The intent comes from MainFragment.OpenMeProfileBroadCastReceiver.createIntent, so
            // it matches whatever filter that receiver registers.
            final Intent intent = MainFragment.OpenMeProfileBroadCastReceiver.createIntent();
            broadcastManager.sendBroadcast(intent);
        }
    }
}
