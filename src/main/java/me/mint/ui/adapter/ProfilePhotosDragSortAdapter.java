/*
 * Backs a drag-to-reorder grid of profile photos kept in one list of PhotoItem.
 * AddPhotoPlaceholder entries show as an add-photo tile, and all other items show as a photo with
 * a remove button. DragSortAdapter identifies rows by stable id, and getItemId and
 * getPositionForId map between positions and the ids that PhotoItem.equals compares. A long press
 * starts a drag, move rearranges the list while the drag is in progress, and onDrop passes the
 * final order to onPhotosChangedListener. Remove taps and the add tile are reported through the
 * other listeners or a local broadcast. The list stays empty until setPhotos is called.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.dragsortadapter.DragSortAdapter;
import com.makeramen.dragsortadapter.NoForegroundShadowBuilder;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import me.mint.R;
import me.mint.data.gtm.Analytics;

public class ProfilePhotosDragSortAdapter extends DragSortAdapter {

    private final Context context;
    private final LocalBroadcastManager broadcastManager;
    private final Picasso bus;
    private final Analytics tracker;
    private final OnOrderChangedListener onPhotosChangedListener;
    private final OnPhotoRemovedListener onPhotoRemovedListener;
    private final OnPhotosChangedListener onOrderChangedListener;
    private List<PhotoItem> photos = Collections.emptyList();
    /**
     * Next stable id to hand out. Ids count up from 0, so they stay apart from the placeholder's
     * -1.
     */
    private long nextId = 0;

    public ProfilePhotosDragSortAdapter(final RecyclerView listView, final Context context,
            final LocalBroadcastManager broadcastManager, final Picasso bus, final Analytics tracker,
            final OnOrderChangedListener onPhotosChangedListener,
            final OnPhotoRemovedListener onPhotoRemovedListener,
            final OnPhotosChangedListener onOrderChangedListener) {
        super(listView);
        this.context = context;
        this.broadcastManager = broadcastManager;
        this.bus = bus;
        this.tracker = tracker;
        this.onPhotosChangedListener = onPhotosChangedListener;
        this.onPhotoRemovedListener = onPhotoRemovedListener;
        this.onOrderChangedListener = onOrderChangedListener;
    }

    /**
     * Synchronized so that callers on different threads get distinct ids.
     */
    private synchronized long generateId() {
        return nextId++;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getPositionForId(final long itemId) {
        // Looks up a position through a probe item: equals compares the class and the stable id
        // only, so the probe can match a photo but never a placeholder. An unknown id gives -1.
        return photos.indexOf(new PhotoItem(null, itemId, null));
    }

    @Override
    public long getItemId(final int itemId) {
        // The argument is used as a list index, and the result is the item's stable id.
        return photos.get(itemId).getStableId();
    }

    public DragSortAdapter.ViewHolder createPhotoViewHolder(final ViewGroup parent, final int viewType) {
        DragSortAdapter.ViewHolder holder;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 is a photo row and type 1 is the add-photo tile, matching getItemViewType; any
        // other type throws.
        if (viewType == 0) {
            // Create a photo view holder
            final View view = inflater.inflate(R.layout.list_item_user_profile_photo, parent, false);
            holder = new UserProfilePhotoViewHolder(this, view);
            view.setOnLongClickListener((UserProfilePhotoViewHolder) holder);
        } else if (viewType == 1) {
            // Create an add photo button view holder
            final View view = inflater.inflate(R.layout.list_item_user_profile_empty_photo, parent, false);
            holder = new UserProfileEmptyPhotoViewHolder(this, view);
            view.setOnClickListener((UserProfileEmptyPhotoViewHolder) holder);
        } else {
            throw new RuntimeException("Unknown viewType: " + viewType);
        }
        return holder;
    }

    /**
     * Returns the existing item whose photo id equals the given userId, so it keeps its stable id.
     * Otherwise it returns a new item with a fresh id, and that new item is not added to the list.
     */
    public PhotoItem findOrCreatePhoto(final String userId, final String url) {
        for (int i = 0; i < photos.size(); i++) {
            final PhotoItem photoItem = photos.get(i);
            if (!(photoItem instanceof AddPhotoPlaceholder) && photoItem.getPhotoId().equals(userId)) {
                return photoItem;
            }
        }
        return new PhotoItem(userId, generateId(), url);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindPhoto((DragSortAdapter.ViewHolder) holder, position);
    }

    public void bindPhoto(final DragSortAdapter.ViewHolder holder, final int position) {
        final PhotoItem photo = photos.get(position);
        if (holder instanceof UserProfilePhotoViewHolder) {
            final UserProfilePhotoViewHolder photoHolder = (UserProfilePhotoViewHolder)holder;
            bus.load(photo.getAvatarUrl())
                    .fit()
                    .centerCrop()
                    .into(photoHolder.avatarImage);
            photoHolder.removeButton.setOnClickListener((v) -> {
                tracker.trackEvent("MeEditScreen", "DeletePhotoTap");
                // When index 1 holds a placeholder, the list goes to
                // onOrderChangedListener.onPhotosChanged instead of a removal. Otherwise
                // onPhotoRemoved gets the list and this photo's current position, which is found
                // again by stable id because the row may have moved since binding.
                if (!(photos.get(1) instanceof AddPhotoPlaceholder)) {
                    onPhotoRemovedListener.onPhotoRemoved(photos, getPositionForId(photo.getStableId()));
                } else {
                    onOrderChangedListener.onPhotosChanged(photos);
                }
            });

            // The row is hidden while getDraggingId() equals its stable id. The remove button is shown again
            // because onLongClick hid it.
            final boolean isDragging = getDraggingId() == photo.getStableId();
            photoHolder.container.setVisibility(isDragging ? View.INVISIBLE : View.VISIBLE);
            photoHolder.removeButton.setVisibility(View.VISIBLE);
            photoHolder.container.postInvalidate();
        }
    }

    /**
     * The list is kept as given, not copied. move() removes and inserts in place, so it must be
     * modifiable.
     */
    public void setPhotos(final List<PhotoItem> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemViewType(final int position) {
        // Placeholders get type 1 and every other item gets type 0.
        if (photos.get(position) instanceof AddPhotoPlaceholder) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onDrop() {
        // Called once a drag ends; the list already has the order that move produced.
        onPhotosChangedListener.onOrderChanged(photos);
    }

    /**
     * Drops onto -1 or onto a placeholder are refused. For [A,B,C,+], move(0,2) gives [B,C,A,+] and
     * move(0,3) returns false.
     */
    @Override
    public boolean move(final int src, final int target) {
        if (target != -1 && !(photos.get(target) instanceof AddPhotoPlaceholder)) {
            photos.add(target, photos.remove(src));
            return true;
        }
        return false;
    }

    /**
     * For [A,B,+] this returns 3.
     */
    public int getPhotoCount() {
        int count = 0;
        for (final PhotoItem photoItem : photos) {
            if (!(photoItem instanceof AddPhotoPlaceholder)) {
                count++;
            }
        }
        // One more than the number of real photos
        return count + 1;
    }

    /**
     * Joins the photo ids of non-placeholder items, in list order, with commas; for items with ids
     * a and b followed by a placeholder, the result is "a,b". The comma is added before every id
     * except the first, so there is no leading or trailing comma.
     */
    public String getPhotoIdsCsv() {
        final StringBuilder sb = new StringBuilder();
        for (final PhotoItem photoItem : photos) {
            if (!(photoItem instanceof AddPhotoPlaceholder)) {
                if (sb.length() != 0) {
                    sb.append(",");
                }
                sb.append(photoItem.getPhotoId());
            }
        }
        return sb.toString();
    }

    public static class PhotoItem {

        private final String photoId;
        private final long stableId;
        private final String avatarUrl;

        private PhotoItem(final String photoId, final long stableId, final String avatarUrl) {
            this.photoId = photoId;
            this.stableId = stableId;
            this.avatarUrl = avatarUrl;
        }

        public String getPhotoId() {
            return this.photoId;
        }

        public long getStableId() {
            return stableId;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        /**
         * Two items are equal only when they are the same class and have the same stableId. Photo
         * id and URL play no part, which is what lets getPositionForId search with a probe item.
         */
        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final PhotoItem other = (PhotoItem)obj;
            return stableId == other.stableId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit stableId into an int, the same way Long.hashCode does, so equal
            // items hash alike; stableId 5 gives 5.
            return (int) (stableId ^ (stableId >>> 32));
        }
    }

    public static class AddPhotoPlaceholder extends PhotoItem {
        public AddPhotoPlaceholder() {
            // Every placeholder has stable id -1 and no photo id or URL.
            super(null, -1, null);
        }
    }

    final class UserProfilePhotoViewHolder extends DragSortAdapter.ViewHolder
            implements View.OnLongClickListener {

        @Bind(R.id.avatar_image) ImageView avatarImage;
        @Bind(R.id.remove_button) ImageButton removeButton;
        @Bind(R.id.container) View container;

        public UserProfilePhotoViewHolder(final DragSortAdapter plugin, final View view) {
            super(plugin, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public View.DragShadowBuilder getShadowBuilder(final View itemView, final Point touchPoint) {
            return new NoForegroundShadowBuilder(itemView, touchPoint);
        }

        /**
         * Hides the remove button for the drag; bindPhoto shows it again when the row is rebound.
         * Returning true consumes the long press.
         */
        @Override
        public boolean onLongClick(final View view) {
            removeButton.setVisibility(View.INVISIBLE);
            startDrag();
            return true;
        }
    }

    final class UserProfileEmptyPhotoViewHolder extends DragSortAdapter.ViewHolder
            implements View.OnClickListener {

        @Bind(R.id.container) View container;

        public UserProfileEmptyPhotoViewHolder(final DragSortAdapter plugin, final View view) {
            super(plugin, view);
            ButterKnife.bind(this, view);
        }

        /**
         * Records the tap, then asks for the add-photo dialog through a local broadcast with no
         * extras.
         */
        @Override
        public void onClick(final View view) {
            tracker.trackEvent("MeEditScreen", "AddPhotoTap");
            final Intent intent = new Intent("broadcastAddPhotoDialog");
            broadcastManager.sendBroadcast(intent);
        }
    }

    public interface OnOrderChangedListener {
        void onOrderChanged(List<PhotoItem> photos);
    }

    public interface OnPhotoRemovedListener {
        void onPhotoRemoved(List<PhotoItem> photos, int position);
    }

    public interface OnPhotosChangedListener {
        void onPhotosChanged(List<PhotoItem> photos);
    }
}
