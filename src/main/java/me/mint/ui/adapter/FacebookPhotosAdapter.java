/*
 * Displays Facebook photos in a RecyclerView and reports a tapped photo through a local broadcast.
 * Photos accumulate through addPhotos, and each bind loads the photo's image source URL with
 * Picasso and records the photo id on the holder. The adapter also acts as a click gate for its
 * holders. hasContent reports whether clicks are enabled, refresh turns them off and enableClicks
 * turns them back on, so after one accepted tap further taps are ignored until enableClicks is
 * called.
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

import java.util.ArrayList;
import java.util.List;

import me.mint.R;
import me.mint.data.facebook.photo.PhotoImage;

public class FacebookPhotosAdapter extends RecyclerView.Adapter
        implements Refreshable {
    private final LocalBroadcastManager broadcastManager;
    private final Picasso picasso;
    private final LayoutInflater inflater;
    private final List<PhotoImage> photos = new ArrayList<>();
    /**
     * One flag shared by every holder; it is true until the first accepted tap.
     */
    private boolean clickEnabled = true;

    public FacebookPhotosAdapter(Context context, Picasso picasso, LocalBroadcastManager broadcastManager) {
        this.picasso = picasso;
        this.broadcastManager = broadcastManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Appends after the existing photos without notifying the RecyclerView, so new rows appear
     * only once it is told of the change elsewhere.
     */
    public void addPhotos(List<PhotoImage> data) {
        photos.addAll(data);
    }

    public void bindPhoto(FacebookPhotoViewHolder viewHolder, int position) {
        PhotoImage photo = photos.get(position);
        String url = photo.getImage().getSource();
        picasso.load(url)
                .placeholder(R.drawable.shape_photo_placeholder)
                .fit()
                .centerCrop()
                .into(viewHolder.pictureImageView);
        viewHolder.photoId = photo.getPhotoId();
    }

    public FacebookPhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_facebook_photos, parent, false);
        // Passes this adapter as the holder's gate, which is why every holder reads and clears the
        // same clickEnabled flag.
        return new FacebookPhotoViewHolder(view, broadcastManager, this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPhoto((FacebookPhotoViewHolder) viewHolder, position);
    }

    public void enableClicks() {
        clickEnabled = true;
    }

    @Override
    public void refresh() {
        clickEnabled = false;
    }

    @Override
    public boolean hasContent() {
        return clickEnabled;
    }

    public static class FacebookPhotoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final LocalBroadcastManager broadcastManager;
        private final Refreshable gate;

        @Bind(R.id.picture_image) ImageView pictureImageView;

        String photoId;

        public FacebookPhotoViewHolder(View itemView, LocalBroadcastManager broadcastManager, Refreshable gate) {
            super(itemView);
            this.broadcastManager = broadcastManager;
            this.gate = gate;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The gate is checked and closed before the broadcast is sent, so a quick second tap
            // on any photo finds clicks disabled and sends nothing.
            if (gate.hasContent()) {
                gate.refresh();
                Intent intent = new Intent("broadcastAddFacebookPhoto");
                intent.putExtra("fbPhotoId", photoId);
                broadcastManager.sendBroadcast(intent);
            }
        }
    }
}
