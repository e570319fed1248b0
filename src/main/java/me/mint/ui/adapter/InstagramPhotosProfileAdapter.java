/*
 * Shows a user's Instagram photos from a cursor as square tiles, followed by one extra tile that
 * opens Instagram, and sends local broadcasts when tiles are tapped. Each position's item type
 * depends on how it compares with the cursor count: rows 0 to count-1 are photos, position count
 * is the extra tile, and any other position falls to ProgressAdapter. Each photo row carries a
 * protobuf blob whose parsed key is loaded through Picasso as an imageSize square. The width of
 * photo and extra tiles depends on the total item count: they fill the parent while the count is
 * within a resource threshold and wrap their content above it. setInstagramUserName has to be
 * called before the extra tile's holder is created, because the holder captures the name only
 * once.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.instagram.proto.InstagramProto;
import me.mint.utils.ImagePrefetcher;

public class InstagramPhotosProfileAdapter extends ProgressAdapter {

    private final Picasso imageLoader;
    protected final LayoutInflater inflater2;
    private final LocalBroadcastManager broadcastManager;
    /**
     * Edge length used both for the ImageView layout params and for Picasso's resize, so the
     * decoded bitmap matches the view.
     */
    private final int imageSize;
    private final String userId;
    private final int layoutChangeThreshold;

    /**
     * Read only when a GoToInstagramViewHolder is created; later changes do not reach holders that
     * already exist.
     */
    private String instagramUserName;

    public InstagramPhotosProfileAdapter(Context context, Picasso imageLoader, int imageSize,
                                         String userId, LocalBroadcastManager broadcastManager) {
        super(context);
        this.imageLoader = imageLoader;
        inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageSize = imageSize;
        layoutChangeThreshold = context.getResources().getInteger(R.integer.instagram_layoutManager_change_threshold);
        this.broadcastManager = broadcastManager;
        this.userId = userId;
    }

    private void applySquareSize(ImageView imageView) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imageSize;
        lp.height = imageSize;
        imageView.setLayoutParams(lp);
    }

    /**
     * Sets the width of the whole item: MATCH_PARENT while the total count is within the
     * threshold, WRAP_CONTENT beyond it.
     */
    private void applyItemWidth(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width =
          getProgressPosition() ?
            ViewGroup.LayoutParams.MATCH_PARENT :
            ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(lp);
    }

    // One extra "go to Instagram" item, shown only when there are photos
    private int getPhotoCount() {
        // Returns 1 or 0 rather than a count of photos; a null or empty cursor adds no extra tile.
        Cursor cursor = getCursor();
        return cursor != null && cursor.getCount() > 0 ? 1 : 0;
    }

    private boolean isPhotoPosition(int position) {
        Cursor cursor = getCursor();
        return cursor != null && position >= 0 && position < cursor.getCount();
    }

    private boolean isGoToInstagramPosition(int position) {
        Cursor cursor = getCursor();
        // Matches the position right after the last photo, so with 5 rows that is position 5. With
        // a null cursor, position 0 matches, although getPhotoCount then adds no tile for it.
        return ((null == cursor) ? 0 : cursor.getCount()) == position;
    }

    @Override
    public int getItemCount() {
        // Adds the extra tile to ProgressAdapter's count; for example, a base of 5 plus 1 when the
        // cursor has rows gives 6.
        return super.getItemCount() + getPhotoCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The extra tile has no cursor data, so it is only sized; a holder of any other type at
        // that position goes through ProgressAdapter's binding.
        if (isGoToInstagramPosition(position) && holder instanceof GoToInstagramViewHolder) {
            GoToInstagramViewHolder goToHolder = (GoToInstagramViewHolder) holder;
            applySquareSize(goToHolder.goToInstagramView);
            applyItemWidth(holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        if (holder instanceof InstagramPhotoViewHolder) {
            InstagramPhotoViewHolder photoHolder = (InstagramPhotoViewHolder) holder;

            // images_blob holds a serialized InstagramProto.Images message, and its key field is
            // used as the image URL.
            byte[] imagesBlob = cursor.getBlob(cursor.getColumnIndex("images_blob"));

            String imageUrl;
            try {
                imageUrl = InstagramProto.Images.parseFrom(imagesBlob).key;
            } catch (InvalidProtocolBufferNanoException e) {
                timber.log.Timber.e(e, "Can not parse blob for image.");
                imageUrl = null;
            }

            applySquareSize(photoHolder.photoView);
            // The bitmap is center-cropped to the square edge and cached under a key built from
            // this adapter and the cursor row, not from the URL.
            imageLoader.load(imageUrl)
              .centerCrop()
              .resize(imageSize, imageSize)
              .stableKey(ImagePrefetcher.cacheKey(this, cursor.getPosition()))
              .into(photoHolder.photoView);
            applyItemWidth(holder);
            // Records the cursor row so the click handler can broadcast it; until this runs, the
            // holder ignores taps.
            photoHolder.setPhotoPosition(cursor.getPosition());
        }
    }

    public void setInstagramUserName(String name) {
        instagramUserName = name;
    }

    // 1: photo item, 2: "go to Instagram" item
    @Override
    public int getItemViewType(int position) {
        if (isPhotoPosition(position)) {
            return 1;
        } else if (isGoToInstagramPosition(position)) {
            return 2;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater2.inflate(R.layout.list_item_user_instagram, parent, false);
            return new InstagramPhotoViewHolder(view, userId, broadcastManager);
        } else if (viewType == 2) {
            View view = inflater2.inflate(R.layout.list_item_user_go_to_instagram, parent, false);
            return new GoToInstagramViewHolder(view, instagramUserName, broadcastManager);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    // TODO: same as in InterestsAdapter. Implement common super-class
    public boolean getProgressPosition() {
        // True when the total count, including the extra tile, is at most the threshold; with a
        // threshold of 6, six items fill the width and seven wrap.
        return getItemCount() <= layoutChangeThreshold;
    }

    static final class InstagramPhotoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.photo_image)
        ImageView photoView;
        private int photoPosition;

        InstagramPhotoViewHolder(View view, final String userId,
                                 final LocalBroadcastManager broadcastManager) {
            super(view);
            // -1 marks a holder that is not yet bound to a row, so taps are dropped until
            // setPhotoPosition runs.
            photoPosition = -1;
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                if (photoPosition == -1) {
                    return;
                }

                final Intent intent = new Intent("broadcastShowInstagramPhoto");
                intent.putExtra("userId", userId);
                intent.putExtra("photoPosition", photoPosition);
                broadcastManager.sendBroadcast(intent);
            });
        }

        void setPhotoPosition(int position) {
            photoPosition = position;
        }
    }

    /**
     * Extra tile whose tap broadcasts broadcastGoToInstagram with the user name given at creation;
     * that name is null if setInstagramUserName had not been called yet.
     */
    static final class GoToInstagramViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.go_to_instagram_image)
        ImageView goToInstagramView;

        GoToInstagramViewHolder(View view, String userName,
                                LocalBroadcastManager broadcastManager) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(v -> {
                final Intent intent = new Intent("broadcastGoToInstagram");
                intent.putExtra("igUserName", userName);
                broadcastManager.sendBroadcast(intent);
            });
        }
    }
}
