/*
 * Shows the rows of a cursor of nearby users as cards in a RecyclerView; any position that is not
 * a valid cursor row is left to ProgressAdapter. For each row, bindView reads the user's columns,
 * sizes the avatar and card from the width and height sources, binds the holder, starts two
 * background prefetches and loads the avatar with Picasso. The holder turns taps into local
 * broadcasts for opening a profile, opening a chat and liking or unliking. A like can be stopped
 * by the timeSupplier deadline or by a status other than "available". Item ids come from the
 * user_id column, so an id follows the user rather than the position.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import com.f2prateek.rx.preferences.Preference;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;

import me.mint.ErrorHandler;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.core.ElapsedClock;
import me.mint.data.user.UserRepository;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.MainFragment;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.view.ToggleImageButton;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.DateTimeUtils;
import me.mint.utils.ImagePrefetcher;
import me.mint.utils.SpringButtonUtils;

import rx.schedulers.Schedulers;

public class NearbyActiveAdapter extends ProgressAdapter {

    private Resources resources;

    private final Picasso picasso;
    private final Picasso bus;
    private final LocalBroadcastManager broadcastManager;

    private final ElapsedClock userPrefs;
    private final Preference<Long> timeSupplier;
    private final ObservableValue<String> statusSource;
    private SpringSystem session;

    private final LayoutInflater inflater3;

    private ObservableValue<Integer> avatarWidthSource;
    private ObservableValue<Integer> avatarHeightSource;
    private ObservableValue<Integer> limitSource;
    private ObservableValue<Integer> offsetSource;
    private ErrorHandler navigator;


    public NearbyActiveAdapter(final Context context, final Resources resources, final Picasso picasso,
            final Picasso bus, final LocalBroadcastManager broadcastManager,
            final Preference<Long> timeSupplier, final ObservableValue<String> statusSource, final ElapsedClock userPrefs,
            final SpringSystem session, final ObservableValue<Integer> avatarWidthSource,
            final ObservableValue<Integer> avatarHeightSource, final ObservableValue<Integer> limitSource,
            final ObservableValue<Integer> offsetSource, final ErrorHandler navigator) {
        super(context);

        this.resources = resources;
        this.picasso = picasso;
        this.bus = bus;
        this.broadcastManager = broadcastManager;
        this.timeSupplier = timeSupplier;
        this.statusSource = statusSource;
        this.userPrefs = userPrefs;
        this.session = session;
        this.inflater3 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.avatarWidthSource = avatarWidthSource;
        this.avatarHeightSource = avatarHeightSource;
        this.limitSource = limitSource;
        this.offsetSource = offsetSource;
        this.navigator = navigator;
    }

    /**
     * Starts two prefetches and ignores their results: the sized avatar through bus, with the
     * current limitSource and offsetSource values, and the chat avatars through picasso. Both
     * subscribe on the io scheduler, so bindView does not wait for them. The first is wrapped by
     * RxJavaInterop so that an RxJava 1 EmptySubscriber can take it.
     */
    private void sendRequests(String avatarUrl, String chatUserAvatarUrl, String userId) {

        RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchAvatarWithSize(bus, avatarUrl, limitSource.getValue(), offsetSource.getValue(), userId, 0))
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber());

        AvatarPrefetchUtils.prefetchChatAvatars(picasso, resources, chatUserAvatarUrl)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptySubscriber());

    }

    /**
     * Holds one row's views plus the shared objects its click handlers need. The generated binder
     * fills the views, and bind replaces every handler, so a recycled holder always acts on the
     * userId of the row it now shows.
     */
    static final class NearbyActiveViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final LocalBroadcastManager broadcastManager;
        private final ElapsedClock userPrefs;
        private final Preference<Long> timeSupplier;
        private final ObservableValue<String> statusSource;
        private SpringSystem session;
        private ErrorHandler navigator;

        @Bind(R.id.nearby_active_profile_avatar) ImageView avatarImageView;
        @Bind(R.id.nearby_active_profile_like_unlike_user_image) ImageView likeUnlikePersonImage;
        @Bind(R.id.nearby_active_profile_avatar_container) View avatarContainer;
        @Bind(R.id.nearby_active_profile_chat_button) ImageButton chatButton;
        @Bind(R.id.nearby_active_profile_like_button) ToggleImageButton likeButton;
        @Bind(R.id.nearby_active_profile_like_button_container) View likeButtonContainer;
        @Bind(R.id.nearby_active_profile_name_age_view) TextView nameAgeTextView;
        @Bind(R.id.nearby_active_card_view) CardView cardView;

        NearbyActiveViewHolder(final Context context, final View itemView, final LocalBroadcastManager broadcastManager,
                final ElapsedClock userPrefs, final Preference<Long> timeSupplier,
                final ObservableValue<String> statusSource, final SpringSystem session, final ErrorHandler navigator) {
            super(itemView);
            this.context = context;
            this.broadcastManager = broadcastManager;
            this.userPrefs = userPrefs;
            this.timeSupplier = timeSupplier;
            this.statusSource = statusSource;
            this.session = session;
            this.navigator = navigator;
            // Binding has to come before setupLikeButton, because attachSpring works on
            // likeButton, which stays null until this call fills it.
            ButterKnife.bind(this, itemView);
            setupLikeButton();
        }

        private void setupLikeButton() {
            SpringButtonUtils.attachSpring(session, likeButton);
        }

        private void bindLikeListener(final String userId) {
            // Keeps the like/unlike icon hidden except while its animation runs after a tap.
            likeUnlikePersonImage.setVisibility(View.GONE);
            // One listener serves both the button and its container. It reads likeButton's checked
            // state as the new choice, so it flips the state itself only when the tap came from
            // the container.
            final View.OnClickListener onLikeListener = (view) -> {
                if (view != likeButton) {
                    likeButton.setChecked(!likeButton.isChecked());
                }
                if (likeButton.isChecked()) {
                    final Long timeRemaining = timeSupplier.get();
                    // A stored time later than the clock blocks new likes. For example, with 90000
                    // stored and elapsedMillis at 60000, the dialog broadcast goes out, the toggle
                    // is undone and nothing else is sent. A null value never blocks, and unliking
                    // skips this check.
                    if (timeRemaining != null && timeRemaining > userPrefs.elapsedMillis()) {
                        broadcastManager.sendBroadcast(MainFragment.ShowUnlimitedLikesDialogBroadcastReceiver.createIntent());
                        likeButton.setChecked(!likeButton.isChecked());
                        return;
                    }
                }
                // Any status other than "available" undoes the toggle and reports the no-internet
                // error instead of sending the like broadcast.
                if ("available".equals(statusSource.getValue())) {
                    likeUnlikePersonImage.setVisibility(View.VISIBLE);
                    final Intent intent = new Intent("broadcastLikeUser");
                    intent.putExtra("userId", userId);
                    // The "operation" extra carries the new state: true for a like, false for an
                    // unlike. The icon shown matches it.
                    if (likeButton.isChecked()) {
                        likeUnlikePersonImage.setBackgroundResource(R.drawable.ic_like_person);
                        intent.putExtra("operation", true);
                    } else {
                        likeUnlikePersonImage.setBackgroundResource(R.drawable.ic_unlike_person);
                        intent.putExtra("operation", false);
                    }
                    broadcastManager.sendBroadcast(intent);
                    final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.like_unlike);
                    // Hides the icon again once the like/unlike animation has finished.
                    myAnim.setAnimationListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            likeUnlikePersonImage.setVisibility(View.GONE);
                        }
                    });
                    likeUnlikePersonImage.startAnimation(myAnim);
                } else {
                    likeButton.setChecked(!likeButton.isChecked());
                    navigator.broadcastNoInternetError();
                }
            };
            likeButton.setOnClickListener(onLikeListener);
            likeButtonContainer.setOnClickListener(onLikeListener);
        }

        private void bindName(final String displayName, final long birthday) {
            final String displayText;
            // With a birthday the text uses the name-and-age format and the years since that date;
            // with no birthday it is just the name.
            if (DateTimeUtils.isNonZero(birthday)) {
                displayText = context.getString(
                        R.string.nearby_active_profile_display_name_format, displayName,
                        DateTimeUtils.yearsSince(birthday));
            } else {
                displayText = displayName;
            }
            nameAgeTextView.setText(displayText);
        }

        void bind(final String displayName, final String userId, final long birthday, final boolean isLiked) {
            // Sets the checked state from the row's data before the listeners are attached, so the
            // first tap starts from the stored like state.
            likeButton.setChecked(isLiked);
            bindName(displayName, birthday);
            avatarContainer.setOnClickListener((view) -> {
                        final Intent intent = new Intent("broadcastOpenProfile");
                        intent.putExtra("userId", userId);
                        broadcastManager.sendBroadcast(intent);
                    }
            );
            chatButton.setOnClickListener((view) -> {
                        final Intent intent = new Intent("broadcastOpenChat");
                        intent.putExtra("participantUserId", userId);
                        broadcastManager.sendBroadcast(intent);
                    }
            );

            bindLikeListener(userId);
        }
    }

    /**
     * False for a null cursor and for any position outside 0 to count - 1. getItemViewType uses it
     * to decide which rows are user cards.
     */
    private boolean isValidPosition(final int position) {
        final Cursor cursor = getCursor();
        return cursor != null && position >= 0 && position < cursor.getCount();
    }

    @Override
    public long getItemId(final int position) {
        final Cursor cursor = getCursor();
        // Hashing the user_id string gives an id tied to the user, so the row keeps its id when
        // the cursor order changes. This moves the cursor to the position.
        if (cursor != null && cursor.getCount() > position) {
            cursor.moveToPosition(position);
            return cursor.getString(cursor.getColumnIndex("user_id")).hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder viewHolder, final Cursor cursor) {
        final String userId = cursor.getString(cursor.getColumnIndex("user_id"));
        final String displayName = cursor.getString(cursor.getColumnIndex("first_name"));
        final long birthday = cursor.getLong(cursor.getColumnIndex("birthday"));
        final String avatarUrl = cursor.getString(cursor.getColumnIndex("url"));
        final String chatUserAvatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"));
        // The liked state comes from the row's pending-sync flag as read by UserRepository.
        final boolean isLiked = UserRepository.isPendingSync(cursor);

        final NearbyActiveViewHolder vh = (NearbyActiveViewHolder)viewHolder;
        // Both sources must hold a value, because the Integer is unboxed into an int here.
        final int width = avatarWidthSource.getValue();
        final int height = avatarHeightSource.getValue();

        ViewGroup.LayoutParams avatarParams = vh.avatarImageView.getLayoutParams();
        avatarParams.width = width;
        avatarParams.height = height;
        vh.avatarImageView.setLayoutParams(avatarParams);

        // Only the card width follows the avatar width; the card's height is left to the layout.
        final ViewGroup.LayoutParams cardParams = vh.cardView.getLayoutParams();
        cardParams.width = width;
        vh.cardView.setLayoutParams(cardParams);

        // Binds the holder first, then starts the prefetches and the visible avatar load.
        vh.bind(displayName, userId, birthday, isLiked);
        sendRequests(avatarUrl, chatUserAvatarUrl, userId);
        // The stable key comes from this adapter and the cursor position, so the image is cached
        // under the row's key rather than the URL alone.
        bus.load(avatarUrl)
                .placeholder(R.drawable.shape_photo_placeholder)
                .stableKey(ImagePrefetcher.cacheKey(this, cursor.getPosition()))
                .centerCrop()
                .resize(width, height)
                .into(vh.avatarImageView);
    }

    @Override
    public int getItemViewType(final int position) {
        // Type 1 marks a cursor-backed user row; onCreateViewHolder inflates the nearby-active
        // card only for this type.
        if (isValidPosition(position)) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            final View view = inflater3.inflate(R.layout.list_item_nearby_active, parent, false);
            return new NearbyActiveViewHolder(context, view, broadcastManager, userPrefs, timeSupplier, statusSource,
                    session, navigator);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * Returns added_time of the last cursor row, or null without a cursor or rows. Leaves the cursor on
     * its last row.
     */
    public Long getProgressPosition() {

        Cursor cursor = getCursor();
        if (cursor != null && cursor.moveToLast()) {
            return cursor.getLong(cursor.getColumnIndex("added_time"));
        } else {
            return null;
        }
    }

}
