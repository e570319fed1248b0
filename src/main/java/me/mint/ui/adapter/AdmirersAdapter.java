/*
 * Feeds a RecyclerView of admirers from a cursor and, while the lock preference is anything but
 * "unlocked", puts a header at position 0. The lock state drives the item count, the view type and
 * the position shift: getItemCount adds one, getItemViewType gives 2 at position 0, and getItemId
 * and onBindViewHolder subtract one before using the cursor. bindView fills a row from named
 * columns: avatar, name, match and new badges, a prefetch when unlocked, and a broadcast for rows
 * newer than the last seen time. The header text uses the count set through setAdmirersCount.
 */
package me.mint.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import com.f2prateek.rx.preferences.Preference;

import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.premium.BuyPremiumDialogFragment;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.DateTimeUtils;
import me.mint.utils.StringUtils;

public class AdmirersAdapter extends CursorAdapter<RecyclerView.ViewHolder> {
    /**
     * Captures a run of digits as group 1; bindHeader bolds the first such run in the unlock text.
     */
    private static final Pattern digitsPattern = Pattern.compile("(\\d+)");
    private final Context context;

    /**
     * A second Picasso instance, handed only to the avatar prefetch in reportAdmirerView; row
     * images are loaded with picasso.
     */
    private final Picasso apiClient;

    private final LayoutInflater inflater;
    private final Resources resources;
    private final CircleTransformation circleTransform;
    private final int avatarSize;
    private final DateTimeUtils timeFormatter;
    private final Preference<String> sessionIdPref;
    private final Preference<String> lockStatePref;
    private final Preference<Integer> currentFriends;
    private final Preference<Integer> requiredFriends;
    private final ObservableValue<Boolean> premiumState;
    private final Preference<Long> lastSeenAdmirersTime;
    private final Preference<Long> lastCreatedAdmirersTimeBeforePause;
    private final Preference<Long> lastSeenAdmirersTimeBeforePause;
    private final LocalBroadcastManager localBroadcastManager;
    /**
     * Shown in the header's plural texts; it changes only through setAdmirersCount and starts at
     * 0.
     */
    private int admirersCount;
    private final Picasso picasso;
    private final Analytics tracker;
    /**
     * The current values are read on each prefetch, not when the adapter is built.
     */
    private ObservableValue<Integer> minAge;
    private ObservableValue<Integer> maxAge;

    public AdmirersAdapter(
            Context context,
            Picasso picasso,
            Picasso apiClient,
            ObservableValue<Integer> minAge,
            ObservableValue<Integer> maxAge,
            Analytics tracker,
            Preference<String> sessionIdPref,
            Preference<String> lockStatePref,
            Preference<Integer> currentFriends,
            Preference<Integer> requiredFriends,
            ObservableValue<Boolean> premiumState,
            Preference<Long> lastSeenAdmirersTime,
            Preference<Long> lastCreatedAdmirersTimeBeforePause,
            Preference<Long> lastSeenAdmirersTimeBeforePause,
            LocalBroadcastManager localBroadcastManager,
            int avatarSize) {
        super(null);
        this.context = context;
        this.apiClient = apiClient;
        this.picasso = picasso;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.tracker = tracker;
        this.sessionIdPref = sessionIdPref;
        this.lockStatePref = lockStatePref;
        this.currentFriends = currentFriends;
        this.requiredFriends = requiredFriends;
        this.premiumState = premiumState;
        this.lastSeenAdmirersTime = lastSeenAdmirersTime;
        this.lastCreatedAdmirersTimeBeforePause = lastCreatedAdmirersTimeBeforePause;
        this.lastSeenAdmirersTimeBeforePause = lastSeenAdmirersTimeBeforePause;
        this.localBroadcastManager = localBroadcastManager;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        resources = context.getResources();
        circleTransform = new CircleTransformation();
        this.avatarSize = avatarSize;

        timeFormatter = new DateTimeUtils(resources);
    }

    /**
     * One admirer row; the whole item view is the click target, and userId is filled in by
     * bindView so a click knows which profile to open.
     */
    static final class AdmirerViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @Bind(R.id.avatar_container)
        View avatarContainer;
        @Bind(R.id.avatar_image)
        ImageView avatarImageView;
        @Bind(R.id.match_image)
        ImageView matchImage;
        @Bind(R.id.locked_image)
        ImageView lockedImage;
        @Bind(R.id.new_admirer_image)
        ImageView newAdmirerImage;
        @Bind(R.id.name_text)
        TextView nameTextView;
        @Bind(R.id.last_active_text)
        TextView lastActiveTextView;
        @Bind(R.id.admirer_item_container)
        View layoutContainer;

        private final Context context;
        private final Preference<String> lockStatePref;

        String userId;

        AdmirerViewHolder(final View itemView, Preference<String> lockStatePref) {
            super(itemView);
            context = itemView.getContext();
            this.lockStatePref = lockStatePref;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override public void onClick(View v) {
            // The lock preference is read at click time, so a row bound while locked opens the
            // profile once the state has become "unlocked".
            if (!"unlocked".equals(lockStatePref.get())) {
                // The item view's context must be a FragmentActivity, since it is cast to one to
                // get the fragment manager for the premium dialog.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                BuyPremiumDialogFragment.showDialogAtPage((Activity) context, fm, 0);
            } else {
                // The request goes out as a local broadcast carrying the row's user id; only
                // receivers registered with LocalBroadcastManager for this action get it.
                Intent intent = new Intent("broadcastOpenProfile");
                intent.putExtra("userId", userId);
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(intent);
            }
        }
    }

    /**
     * Header variant with an invite-friends button, whose second text bindHeader fills with the
     * number of friends still needed.
     */
    static final class AdmirerHeaderInviteFriendsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.people_likes_text)
        TextView peopleLikesText;
        @Bind(R.id.admirers_will_be_unlocked_when_text)
        TextView admirersWillBeUnlockedWhenText;
        @Bind(R.id.invite_friends_button)
        Button inviteFriendsButton;

        protected AdmirerHeaderInviteFriendsViewHolder() {
            super(null);
        }
    }

    static final class AdmirerHeaderUnlockAdmirersViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.people_likes_text)
        TextView peopleLikesText;
        @Bind(R.id.unlock_admirers_for_text)
        TextView unlockAdmirersForText;
        @Bind(R.id.get_premium_button)
        Button getPremiumButton;

        /**
         * ButterKnife.bind runs first because getPremiumButton is null until it does, and the
         * listener below is set on it.
         */
        AdmirerHeaderUnlockAdmirersViewHolder(View view, Context context, Analytics tracker) {
            super(view);
            ButterKnife.bind(this, view);

            // A tap is tracked with the analytics tracker before the premium dialog opens at page
            // 0.
            getPremiumButton.setOnClickListener((ignore) -> {
                tracker.trackEvent("AdmirersTab", "UnlockAdmirersTap");
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                BuyPremiumDialogFragment.showDialogAtPage((Activity) context, fm, 0);
            });
        }
    }

    /**
     * Forces width and height to avatarSize; the view must already have layout params, which
     * inflating with a parent supplies.
     */
    private void setSquareSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = avatarSize;
        layoutParams.height = avatarSize;
        view.setLayoutParams(layoutParams);
    }

    /**
     * A row is new when created after the last seen time saved before pause and, unless no last
     * created time was saved (0), also after that saved time. Example: lastSeen 100 and
     * lastCreated 150 make created 120 not new and 200 new; with lastCreated 0, 120 is new.
     */
    private boolean isNewAdmirer(long createdTime) {
        timber.log.Timber.d("isNewAdmirer1 admirerCreatedTime %s, mLastSeenAdmirersTimeBeforeAppPause.get() %s", createdTime, lastSeenAdmirersTimeBeforePause.get());
        if (createdTime > lastSeenAdmirersTimeBeforePause.get()) {
            Long lastCreatedAdmirersTimeBeforeAppPause = lastCreatedAdmirersTimeBeforePause.get();
            if (lastCreatedAdmirersTimeBeforeAppPause == 0) {
                timber.log.Timber.d("isNewAdmirer2 lastCreatedAdmirersTimeBeforeAppPause is empty, 0 ");
                return true;
            }
            if (createdTime > lastCreatedAdmirersTimeBeforeAppPause) {
                timber.log.Timber.d("isNewAdmirer3 admirerCreatedTime > lastCreatedAdmirersTimeBeforeAppPause, lastCreatedAdmirersTimeBeforeAppPause %s", lastCreatedAdmirersTimeBeforeAppPause);
                return true;
            }
        }
        timber.log.Timber.d("isNewAdmirer4 false");
        return false;
    }

    private boolean isUnlocked() {
        return "unlocked".equals(lockStatePref.get());
    }

    /**
     * Fills whichever of the two header holders is given; any other holder type is left untouched.
     */
    private void bindHeader(RecyclerView.ViewHolder holder) {
        boolean headerWithButton = holder instanceof AdmirerHeaderInviteFriendsViewHolder;
        if (headerWithButton) {
            AdmirerHeaderInviteFriendsViewHolder h = (AdmirerHeaderInviteFriendsViewHolder) holder;
            h.peopleLikesText.setText(resources.getQuantityString(R.plurals.you_have_x_admirers, admirersCount, admirersCount));
            // Clamped at 0, so having more friends than required shows 0 rather than a negative
            // count; e.g. required 5 and current 3 give 2.
            int remainingFriendsToBefriend = Math.max(requiredFriends.get() - currentFriends.get(), 0);
            CharSequence txt = resources.getQuantityString(R.plurals.admirers_will_be_unlocked_when_x_of_your_friends, remainingFriendsToBefriend, remainingFriendsToBefriend);
            // The first digit run found in the formatted text is set bold over its exact span;
            // text without digits is shown plain.
            Matcher matcher = digitsPattern.matcher(txt);
            if (matcher.find()) {
                SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(txt);
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        matcher.start(1), matcher.end(1),
                        0
                );
                txt = spannable;
            }
            h.admirersWillBeUnlockedWhenText.setText(txt);
        } else if (holder instanceof AdmirerHeaderUnlockAdmirersViewHolder) {
            AdmirerHeaderUnlockAdmirersViewHolder h = (AdmirerHeaderUnlockAdmirersViewHolder) holder;
            h.peopleLikesText.setText(resources.getQuantityString(R.plurals.you_have_x_admirers, admirersCount, admirersCount));
            h.unlockAdmirersForText.setText(
                    StringUtils.insertZeroWidthSpaceAfterSlashes(
                            resources.getString(R.string.unlock_admirers_header_premium_text)
                    )
            );
        }
    }

    /**
     * Starts an avatar prefetch for the current cursor row through apiClient with the current age
     * range. It runs only when unlocked and when the cursor has url, position and user_id columns,
     * and its result is not waited on.
     */
    private void reportAdmirerView(Cursor cursor) {
        // don't report admirer photo view if admirers are locked
        if (!isUnlocked()) {
            return;
        }

        int columnIndexForImageUrl = cursor.getColumnIndex("url");
        int columnIndexForPosition = cursor.getColumnIndex("position");
        int columnIndexForUserId = cursor.getColumnIndex("user_id");

        if (columnIndexForImageUrl == -1 || columnIndexForPosition == -1 ||
                columnIndexForUserId == -1) {
            return;
        }

        String imageUrl = cursor.getString(columnIndexForImageUrl);
        String userId = cursor.getString(columnIndexForUserId);
        int positionOfAnImageInTheListOfPhotosOfCurrentUser = cursor.getInt(columnIndexForPosition);
        // toV1Completable adapts the prefetch result so it can be subscribed with EmptySubscriber;
        // the subscription is not kept, so it cannot be cancelled from here.
        RxJavaInterop.toV1Completable(
                AvatarPrefetchUtils.prefetchAvatarWithSize(
                        apiClient,
                        imageUrl,
                        minAge.getValue(),
                        maxAge.getValue(),
                        userId,
                        positionOfAnImageInTheListOfPhotosOfCurrentUser
                )
        )
                .subscribe(new EmptySubscriber());
    }

    /**
     * Only meaningful while locked; every caller in this class checks isUnlocked first.
     */
    private boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Example: 4 cursor rows give 5 items while locked (header plus rows) and 4 once unlocked.
     */
    @Override public int getItemCount() {
        if (!isUnlocked()) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    /**
     * The id is the hash of user_id, so two different ids can share an id. This moves the cursor;
     * the header and positions past the last row use the superclass id.
     */
    @Override public long getItemId(int position) {
        Cursor cursor = getCursor();
        // while locked, the header occupies position 0
        int adjustedPosition = !isUnlocked() ? position - 1 : position;
        // The bounds check sends the header (adjusted -1) and positions past the last row to the
        // superclass; e.g. locked with 3 rows, position 3 reads row 2.
        if (cursor != null && adjustedPosition >= 0 && cursor.getCount() > adjustedPosition) {
            cursor.moveToPosition(adjustedPosition);
            return cursor.getString(cursor.getColumnIndex("user_id")).hashCode();
        }
        return super.getItemId(position);
    }

    /**
     * Position 0 while locked binds the header directly; every other position is shifted to its
     * cursor row and handed to the superclass.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isHeaderPosition = !isUnlocked() && isHeaderPosition(position);
        if (isHeaderPosition) {
            bindHeader(holder);
        } else {
            // while locked, the header occupies position 0
            int adjustedPosition = !isUnlocked() ? position - 1 : position;
            super.onBindViewHolder(holder, adjustedPosition);
        }
    }

    /**
     * Reads one admirer from the current cursor row into an AdmirerViewHolder; any other holder is
     * treated as a header. The columns are looked up by name on every call, and all six must exist
     * in the cursor.
     */
    @Override public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof AdmirerViewHolder) {
            int columnIndexForUserId = cursor.getColumnIndex("user_id");
            int columnIndexForFirstName = cursor.getColumnIndex("first_name");
            int columnIndexForAvatarUrl = cursor.getColumnIndex("avatar_url");
            int columnIndexForCreatedTime = cursor.getColumnIndex("created_time");
            int columnIndexForFavoriteId = cursor.getColumnIndex("favorite_id");
            int columnIndexForFavoriteSyncState = cursor.getColumnIndex("favorite_sync_state");

            String userId = cursor.getString(columnIndexForUserId);
            String firstName = cursor.getString(columnIndexForFirstName);
            String imageUrl = cursor.getString(columnIndexForAvatarUrl);
            long createdTime = cursor.getLong(columnIndexForCreatedTime);
            String favoriteId = cursor.getString(columnIndexForFavoriteId);
            int favoriteSyncState = cursor.getInt(columnIndexForFavoriteSyncState);

            // A row counts as a favorite when it has a favorite id and its sync state is not 2;
            // the match badge also needs the unlocked state.
            boolean isAdmirerFavorite =
                    favoriteId != null &&
                            favoriteSyncState != 2;

            AdmirerViewHolder admirerHolder = (AdmirerViewHolder) holder;
            admirerHolder.matchImage.setVisibility(isUnlocked() && isAdmirerFavorite ? View.VISIBLE : View.INVISIBLE);
            admirerHolder.newAdmirerImage.setVisibility(isNewAdmirer(createdTime) ? View.VISIBLE : View.INVISIBLE);
            // Both the image and its container are made square at avatarSize, the same size the
            // Picasso request below resizes to.
            setSquareSize(admirerHolder.avatarImageView);
            setSquareSize(admirerHolder.avatarContainer);
            // centerCrop needs the resize to avatarSize; the circle transform then rounds the
            // cropped square, and the placeholder shows until the image arrives.
            picasso
                    .load(imageUrl)
                    .centerCrop()
                    .resize(avatarSize, avatarSize)
                    .transform(circleTransform)
                    .placeholder(R.drawable.shape_circle_photo_placeholder)
                    .into(admirerHolder.avatarImageView);

            // Called with the cursor still on this row, since it reads url, position and user_id
            // from it.
            reportAdmirerView(cursor);

            // Locked with premium active hides the name and switches to the locked paddings; a
            // null premium value counts as not premium, so the row takes the else branch.
            if (!isUnlocked() && Boolean.TRUE.equals(premiumState.getValue())) {
                admirerHolder.lockedImage.setVisibility(View.VISIBLE);
                admirerHolder.nameTextView.setText("");
                admirerHolder.nameTextView.setVisibility(View.GONE);
                admirerHolder.layoutContainer.setPadding(
                        admirerHolder.layoutContainer.getPaddingLeft(), admirerHolder.layoutContainer.getPaddingTop(),
                        admirerHolder.layoutContainer.getPaddingRight(),
                        (int) resources.getDimension(R.dimen.locked_admirers_avatar_top_margin));
                admirerHolder.lastActiveTextView.setPadding(
                        admirerHolder.lastActiveTextView.getPaddingLeft(),
                        (int) resources.getDimension(R.dimen.admirers_text_top_margin),
                        admirerHolder.lastActiveTextView.getPaddingRight(), admirerHolder.lastActiveTextView.getPaddingBottom());
            } else {
                // Both branches set the same four properties so a recycled holder never keeps the
                // other branch's name, lock icon or padding.
                admirerHolder.lockedImage.setVisibility(View.INVISIBLE);
                admirerHolder.nameTextView.setText(firstName);
                admirerHolder.nameTextView.setVisibility(View.VISIBLE);
                admirerHolder.layoutContainer.setPadding(
                        admirerHolder.layoutContainer.getPaddingLeft(), admirerHolder.layoutContainer.getPaddingTop(),
                        admirerHolder.layoutContainer.getPaddingRight(),
                        (int) resources.getDimension(R.dimen.admirers_favorites_avatar_top_margin));
                admirerHolder.lastActiveTextView.setPadding(
                        admirerHolder.lastActiveTextView.getPaddingLeft(),
                        0,
                        admirerHolder.lastActiveTextView.getPaddingRight(), admirerHolder.lastActiveTextView.getPaddingBottom());

            }
            admirerHolder.lastActiveTextView.setText(timeFormatter.formatRelativeTime(createdTime));
            // Stored for onClick, which broadcasts it when the row is tapped while unlocked.
            admirerHolder.userId = userId;

            // Sent on every bind of a row newer than the last seen time, so scrolling can send it
            // several times for the same row.
            if (createdTime > lastSeenAdmirersTime.get()) {
                Intent i = new Intent("broadcastSeenNewAdmirer");
                localBroadcastManager.sendBroadcast(i);
            }
        } else {
            // Non-row holders fall through to bindHeader, which fills only the two header types.
            bindHeader(holder);
        }
    }

    /**
     * Type 2 is the header, shown only at position 0 while locked; every other position is type 3,
     * an admirer row.
     */
    @Override public int getItemViewType(int position) {
        if (!isUnlocked() && isHeaderPosition(position)) {
            return 2;
        }
        return 3;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type from getItemViewType maps to its own layout; any other type throws.
        if (viewType == 3) {
            final View itemView = inflater.inflate(R.layout.list_item_admirer, parent, false);
            return new AdmirerViewHolder(itemView, lockStatePref);
        } else if (viewType == 2) {
            final View itemView = inflater.inflate(R.layout.list_item_admirer_header_unlock_admirers, parent, false);
            return new AdmirerHeaderUnlockAdmirersViewHolder(itemView, context, tracker);
        } else {
            throw new RuntimeException("Unknown viewType: " + viewType);
        }
    }

    /**
     * A row's text is its first name; the first_name column must be present in the cursor.
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("first_name"));
    }

    /**
     * While unlocked no position has type 2, so this returns false for every position.
     */
    public boolean isHeaderAt(int i) {
        return getItemViewType(i) == 2;
    }

    /**
     * Does not refresh the list; the header shows the new count the next time it is bound.
     */
    public void setAdmirersCount(int admirersCount) {
        this.admirersCount = admirersCount;
    }
}
