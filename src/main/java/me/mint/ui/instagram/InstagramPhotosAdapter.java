/*
 * Pages through a cursor of Instagram media rows, with one inflated page per row. Each page shows
 * the account header from the shared connection, the row's caption and relative creation time, and
 * a square photo. The photo's URL is read from a protobuf blob. Live pages are tracked by position
 * in viewHolders, so animateCaptionAt can stop every caption marquee and start the one on a given
 * page. swapCursor replaces the cursor, and getCount is zero while the cursor is null.
 */
package me.mint.ui.instagram;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.api.rest.v2.model.Connections;
import me.mint.instagram.proto.Messages.TextMessage;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.DateTimeUtils;

public class InstagramPhotosAdapter extends PagerAdapter {

    private Cursor cursor;
    private final LayoutInflater inflater;
    private final Resources resources;
    private final Connections.InstagramConnection connection;
    private final Picasso avatarPicasso;
    private final Picasso photoPicasso;
    private final CircleTransformation circleTransform = new CircleTransformation();
    /**
     * Pages that are currently built, keyed by position; instantiateItem adds entries and
     * destroyItem removes them.
     */
    private final SparseArray<ViewHolder> viewHolders = new SparseArray<>();
    /**
     * Side length in pixels of the square photo view and of the decoded bitmap.
     */
    private final int imageSize;
    private final LocalBroadcastManager broadcastManager;

    public InstagramPhotosAdapter(Context context, Connections.InstagramConnection connection,
            Picasso avatarPicasso, Picasso photoPicasso, int imageSize,
            LocalBroadcastManager broadcastManager) {
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.connection = connection;
        this.avatarPicasso = avatarPicasso;
        this.photoPicasso = photoPicasso;
        this.imageSize = imageSize;
        this.broadcastManager = broadcastManager;
    }

    /**
     * Returns null for a null blob or one that fails to parse, which is logged. Otherwise it
     * returns the message's value field, which may be empty.
     */
    private String extractImageUrl(byte[] imagesBlob) {
        if (imagesBlob == null) {
            return null;
        }

        String imageUrl = null;
        try {
            TextMessage instagramMedia = TextMessage.parseFrom(imagesBlob);
            imageUrl = instagramMedia.value;
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            timber.log.Timber.e(e, "Can't read images proto.");
        }
        return imageUrl;
    }

    /**
     * Makes the view square by setting both sides to imageSize.
     */
    private void applyImageSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        view.setLayoutParams(layoutParams);
    }

    private void bindHeader(View view) {
        // Tapping the username or the avatar sends a local broadcast with action
        // broadcastGoToInstagram and the username in igUserName.
        View.OnClickListener onClickListener = v -> {
            Intent intent = new Intent("broadcastGoToInstagram");
            intent.putExtra("igUserName", connection.getUsername());
            broadcastManager.sendBroadcast(intent);
        };

        TextView usernameText = (TextView) view.findViewById(R.id.instagram_username);
        usernameText.setOnClickListener(onClickListener);

        ImageView avatarImage = (ImageView) view.findViewById(R.id.instagram_avatar);
        avatarImage.setOnClickListener(onClickListener);

        usernameText.setText(connection.getUsername());

        // The avatar is fitted and center-cropped to its view, then cut to a circle; the
        // placeholder shows until it loads.
        avatarPicasso.load(connection.getProfilePictureUrl())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.shape_circle_photo_placeholder)
                .transform(circleTransform)
                .into(avatarImage);
    }

    @Override
    public int getCount() {
        // A null cursor, before the first load or after a reset, gives zero pages.
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by their root view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View root = inflater.inflate(R.layout.view_instagram_photo_page, container, false);
        ViewHolder holder = new ViewHolder(root);

        bindHeader(root);

        Cursor cursor = this.cursor;
        cursor.moveToPosition(position);

        // Column indexes are looked up by name on every page, so they follow the loader's
        // projection.
        int captionIndex = cursor.getColumnIndex("caption");
        int imagesIndex = cursor.getColumnIndex("images_blob");
        int createdIndex = cursor.getColumnIndex("created_time");

        String caption = cursor.getString(captionIndex);
        byte[] imagesBlob = cursor.getBlob(imagesIndex);
        long createdTime = cursor.getLong(createdIndex);

        holder.captionText.setText(caption);
        holder.createdDateText.setText(DateTimeUtils.formatShortRelativeTime(resources, createdTime));
        applyImageSize(holder.photoImageView);

        String photoUrl = extractImageUrl(imagesBlob);
        // A missing or empty URL skips the load, and the new page stays without a photo.
        if (!TextUtils.isEmpty(photoUrl)) {
            // Picasso decodes to imageSize × imageSize and center-crops, matching the view size
            // set just above.
            photoPicasso.load(photoUrl)
                    .centerCrop()
                    .resize(imageSize, imageSize)
                    .placeholder(R.drawable.shape_photo_placeholder)
                    .into(holder.photoImageView);
        }

        // Registers the page so animateCaptionAt can find it; destroyItem removes it again.
        viewHolders.put(position, holder);

        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewHolders.remove(position);
        container.removeView((View) object);
    }

    public void animateCaptionAt(int position, int startDelay) {
        // Stops the marquee on every built page first, so at most one caption runs. A position
        // with no built page, such as one beyond the offscreen limit, leaves them all stopped.
        for (int i = 0; i < viewHolders.size(); i++) {
            ViewHolder holder = viewHolders.valueAt(i);
            holder.stopCaptionAnimation();
        }

        ViewHolder holder = viewHolders.get(position);
        if (holder != null) {
            holder.startCaptionAnimation(startDelay);
        }
    }

    public void swapCursor(Cursor data) {
        // notifyDataSetChanged makes the pager read getCount again. Because getItemPosition is not
        // overridden, pages already built keep the content they were built with.
        cursor = data;
        notifyDataSetChanged();
    }

    /**
     * Holds one page's caption, date and photo views and runs that page's caption marquee.
     */
    static class ViewHolder {
        @Bind(R.id.instagram_caption)
        TextView captionText;
        @Bind(R.id.instagram_created_date)
        TextView createdDateText;
        @Bind(R.id.instagram_photo)
        ImageView photoImageView;

        // Selecting the caption starts its marquee.
        private final Runnable captionSelectRunnable = () -> {
            if (captionText != null) {
                captionText.setSelected(true);
            }
        };

        ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        void stopCaptionAnimation() {
            // Removes any pending start before deselecting, so a delayed run cannot select the
            // caption again afterwards.
            captionText.removeCallbacks(captionSelectRunnable);
            captionText.setSelected(false);
        }

        void startCaptionAnimation(int startDelay) {
            // The caption is selected after startDelay milliseconds, through the caption view's
            // message queue.
            captionText.postDelayed(captionSelectRunnable, startDelay);
        }
    }
}
