/*
 * Displays Instagram photos in a RecyclerView with an optional progress footer after the last
 * photo, and broadcasts a tapped photo. The footer is a flag rather than a list entry, so item
 * count, view type and binding all derive from photos.size() plus that flag. The adapter also
 * gates clicks for every holder: an accepted tap turns clicks off until enableClicks turns them
 * back on.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import me.mint.R;
import me.mint.data.instagram.images.TaggedImage;

public class InstagramPhotosAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Refreshable {
    private final LocalBroadcastManager broadcastManager;
    private final Picasso picasso;
    private final LayoutInflater inflater;
    private final List<TaggedImage> photos = new ArrayList<>();
    private final Context context;
    private boolean footerShown = false;
    private boolean clickEnabled = true;

    public InstagramPhotosAdapter(Context context, Picasso picasso, LocalBroadcastManager broadcastManager) {
        this.context = context;
        this.picasso = picasso;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.broadcastManager = broadcastManager;
    }

    @Override
    public int getItemCount() {
        // For example, 5 photos with the footer shown give 6 items, with the footer at position 5.
        return photos.size() + (footerShown ? 1 : 0);
    }

    /**
     * Appends without notifying. While the footer is shown, new photos land before it, because the
     * footer's position is recomputed from photos.size().
     */
    public void addPhotos(List<TaggedImage> images) {
        photos.addAll(images);
    }

    public int getPhotoCount() {
        return photos.size();
    }

    public boolean isFooterPosition(int position) {
        // Both checks are needed: without the flag, the last photo would be taken for the footer.
        return position == getItemCount() - 1 && footerShown;
    }

    // View type 1 is the progress footer, 0 a photo.
    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 1;
        }
        return 0;
    }

    /**
     * The flag is set before notifying, so getItemCount already includes the footer and
     * getItemCount() - 1 equals photos.size(), the footer's new position. The guard keeps a
     * repeated call from reporting a second insertion.
     */
    public void showFooter() {
        if (!footerShown) {
            footerShown = true;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Clears the flag first, then reports the removal at photos.size(), the index the footer
     * occupied.
     */
    public void hideFooter() {
        if (footerShown) {
            footerShown = false;
            notifyItemRemoved(photos.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View view = inflater.inflate(R.layout.list_item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
        View view = inflater.inflate(R.layout.list_item_instagram_photos, parent, false);
        return new InstagramPhotoViewHolder(view, broadcastManager, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A photo's position indexes straight into photos, because the footer, when present, is
        // always last.
        if (viewHolder instanceof InstagramPhotoViewHolder) {
            TaggedImage image = photos.get(position);
            String url = image.getImage().getUrl();
            RequestCreator requestCreator = picasso.load(url).centerCrop().fit();

            InstagramPhotoViewHolder photoHolder = (InstagramPhotoViewHolder) viewHolder;
            requestCreator.into(photoHolder.pictureImageView);
            // mediaId takes the TaggedImage's own getUrl value, while url takes the nested image's
            // URL, the one loaded above.
            photoHolder.mediaId = image.getUrl();
            photoHolder.url = image.getImage().getUrl();
        } else if (viewHolder instanceof ProgressViewHolder) {

        }
    }

    @Override
    public void refresh() {
        clickEnabled = false;
    }

    public void enableClicks() {
        clickEnabled = true;
    }

    @Override
    public boolean hasContent() {
        return clickEnabled;
    }

    /**
     * Has no bound fields; the footer is shown as inflated, and onBindViewHolder does nothing for
     * it.
     */
    static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class InstagramPhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final LocalBroadcastManager broadcastManager;
        private final Refreshable gate;

        @Bind(R.id.picture_image) ImageView pictureImageView;

        String mediaId;
        String url;

        public InstagramPhotoViewHolder(View itemView, LocalBroadcastManager broadcastManager, Refreshable gate) {
            super(itemView);
            this.broadcastManager = broadcastManager;
            this.gate = gate;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Checking and closing the gate before broadcasting means only the first tap is sent
            // until enableClicks reopens it.
            if (gate.hasContent()) {
                gate.refresh();
                Intent intent = new Intent("broadcastAddInstagramPhoto");
                intent.putExtra("igPhotoMediaId", mediaId);
                intent.putExtra("igPhotoUrl", url);
                broadcastManager.sendBroadcast(intent);
            }
        }
    }
}
