/*
 * Lists favorites from a database Cursor, one row per record, each showing a circular avatar,
 * first name, relative time and a match badge. bindView reads columns by name from the cursor at
 * the row's position, loads the avatar through one Picasso instance and prefetches a second URL
 * through another. Item ids come from hashing the user_id string, so an id follows the user rather
 * than the position. Tapping a row broadcasts the user id to open a profile.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.ObservableValue;
import me.mint.rx.EmptySubscriber;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.AvatarPrefetchUtils;
import me.mint.utils.DateTimeUtils;

public class FavoritesAdapter extends CursorAdapter<RecyclerView.ViewHolder> {
    private final Picasso picasso;
    private Picasso client;
    private ObservableValue<Integer> offsetProvider;
    private ObservableValue<Integer> limitProvider;
    private final LayoutInflater inflater;
    private final CircleTransformation avatarTransform;
    private final int avatarSize;
    private final DateTimeUtils timeFormatter;

    public FavoritesAdapter(Context context, Picasso picasso, Picasso client,
            ObservableValue<Integer> offsetProvider, ObservableValue<Integer> limitProvider,
            int avatarSize) {
        // Begins with a null cursor; getItemId below handles that case by deferring to the
        // superclass.
        super(null);
        this.picasso = picasso;
        this.client = client;
        this.offsetProvider = offsetProvider;
        this.limitProvider = limitProvider;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        avatarTransform = new CircleTransformation();
        this.avatarSize = avatarSize;
        timeFormatter = new DateTimeUtils(context.getResources());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so each holder created is a FavoriteItemViewHolder.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_favorite, parent, false);
        return new FavoriteItemViewHolder(itemView);
    }

    /**
     * Edits the view's existing layout params in place and reapplies them, forcing a square of
     * avatarSize by avatarSize.
     */
    private void applyAvatarSize(View target) {
        ViewGroup.LayoutParams avatarParams = target.getLayoutParams();
        avatarParams.width = avatarSize;
        avatarParams.height = avatarSize;
        target.setLayoutParams(avatarParams);
    }

    /**
     * Offset and limit are read from their providers on each call rather than at construction, so
     * changed values apply to the next bind. The result is converted to an RxJava 1 Completable
     * for subscribing, and nothing here waits on it.
     */
    private void sendRequest(String url, String userId) {
        RxJavaInterop.toV1Completable(AvatarPrefetchUtils.prefetchAvatarWithSize(client, url, offsetProvider.getValue(),
                limitProvider.getValue(), userId, 0)).subscribe(new EmptySubscriber());
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        if (viewHolder instanceof FavoriteItemViewHolder) {
            FavoriteItemViewHolder itemHolder = (FavoriteItemViewHolder) viewHolder;
            int userIdColumnIndex = cursor.getColumnIndex("user_id");
            int nameColumnIndex = cursor.getColumnIndex("first_name");
            int avatarUrlColumnIndex = cursor.getColumnIndex("avatar_url");
            int createdTimeColumnIndex = cursor.getColumnIndex("created_time");
            // A non-null admirer_id marks a match; a null value hides the badge below.
            int isMatchColumnIndex = cursor.getColumnIndex("admirer_id");

            String userId = cursor.getString(userIdColumnIndex);
            String userFirstName = cursor.getString(nameColumnIndex);
            String avatarUrl = cursor.getString(avatarUrlColumnIndex);
            long createdTime = cursor.getLong(createdTimeColumnIndex);
            String isMatch = cursor.getString(isMatchColumnIndex);

            int urlIndex = cursor.getColumnIndex("url");
            String avatarUrl2 = cursor.getString(urlIndex);

            // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the same
            // for matches and non-matches.
            itemHolder.matchImage.setVisibility(isMatch == null ? View.INVISIBLE : View.VISIBLE);
            itemHolder.userId = userId;
            picasso.load(avatarUrl)
                    .centerCrop()
                    .resize(avatarSize, avatarSize)
                    .transform(avatarTransform)
                    .into(itemHolder.avatarImageView);
            // The prefetch uses the url column, which is read separately from the avatar_url
            // loaded just above.
            sendRequest(avatarUrl2, userId);
            itemHolder.nameTextView.setText(userFirstName);
            itemHolder.lastActiveTextView.setText(timeFormatter.formatRelativeTime(createdTime));
            // Applied on every bind, so recycled rows also get the avatarSize given to the
            // constructor.
            applyAvatarSize(itemHolder.avatarImageView);
            applyAvatarSize(itemHolder.avatarContainer);
        }
    }

    /**
     * Moves the shared cursor to the given position as a side effect. For a user_id of "abc" the
     * id is "abc".hashCode() whatever row it sits in; a null cursor or a position past the
     * cursor's count falls back to the superclass id.
     */
    @Override
    public long getItemId(int position) {
        Cursor cursor = getCursor();
        if (cursor != null && cursor.getCount() > position) {
            cursor.moveToPosition(position);
            int userIdColumnIndex = cursor.getColumnIndex("user_id");
            return cursor.getString(userIdColumnIndex).hashCode();
        }
        return super.getItemId(position);
    }

    static final class FavoriteItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final Context context;

        @Bind(R.id.avatar_image) ImageView avatarImageView;
        @Bind(R.id.avatar_container) View avatarContainer;
        @Bind(R.id.match_image) ImageView matchImage;
        @Bind(R.id.name_text) TextView nameTextView;
        @Bind(R.id.last_active_text) TextView lastActiveTextView;

        String userId;

        FavoriteItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent("broadcastOpenProfile");
            intent.putExtra("userId", userId);
            // The broadcast manager is looked up from the row's context on each tap instead of
            // being passed in.
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
