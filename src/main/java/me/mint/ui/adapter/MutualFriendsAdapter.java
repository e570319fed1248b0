/*
 * Shows mutual friends from a cursor, each row with a circular avatar and a name. Unlike the other
 * two adapters, it extends CursorAdapter directly, so it has one view type, no extra tiles and no
 * width switching. onCreateViewHolder ignores viewType and always inflates the friend row.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.ImagePrefetcher;

public class MutualFriendsAdapter extends CursorAdapter<RecyclerView.ViewHolder> {

    private final Picasso imageLoader;
    private final int imageSize;
    private final CircleTransformation circleTransform = new CircleTransformation();

    private final LayoutInflater inflater;

    public MutualFriendsAdapter(Context context, Picasso picasso, int imageSize) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = picasso;
        this.imageSize = imageSize;
    }

    private void applySquareSize(ImageView imageView) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
        imageView.setLayoutParams(lp);
    }

    /**
     * position is the cursor row and is used only for the cache key; the image view is sized first
     * so the square matches the resized bitmap.
     */
    private void loadAvatar(String avatarUrl, MutualFriendViewHolder holder, int position) {
        applySquareSize(holder.avatarView);
        // Empty URLs become null because Picasso rejects an empty path but shows the placeholder
        // for null; the order in which resize and centerCrop are called does not change the
        // result.
        imageLoader.load(TextUtils.isEmpty(avatarUrl) ? null : avatarUrl)
          .resize(imageSize, imageSize)
          .centerCrop()
          .placeholder(R.drawable.shape_circle_photo_placeholder)
          .transform(circleTransform)
          .stableKey(ImagePrefetcher.cacheKey(this, position))
          .into(holder.avatarView);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        // Holders of any other type are left untouched.
        if (holder instanceof MutualFriendViewHolder) {
            MutualFriendViewHolder friendHolder = (MutualFriendViewHolder) holder;

            String avatarUrl = cursor.getString(cursor.getColumnIndex("avatar_url"));
            loadAvatar(avatarUrl, friendHolder, cursor.getPosition());

            String name = cursor.getString(cursor.getColumnIndex("name"));
            friendHolder.nameView.setText(name);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_mutual_friend, parent, false);
        return new MutualFriendViewHolder(view);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that created it.
     */
    class MutualFriendViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar_image)
        ImageView avatarView;
        @Bind(R.id.name_text)
        TextView nameView;

        public MutualFriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
