/*
 * Shows a list of Facebook albums in a RecyclerView, one row per FacebookAlbum2 entry, and turns a
 * tap on a row into a local broadcast. onCreateViewHolder inflates a row and hands it the shared
 * LocalBroadcastManager. onBindViewHolder fills the row with the album's cover, name and
 * pluralised photo count, and stores the album id on the holder. The holder's click handler later
 * reads that id and the displayed name to build the broadcast, so it carries only what the most
 * recent bind wrote.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import me.mint.R;

public class FacebookAlbumsAdapter extends RecyclerView.Adapter {
    private final LocalBroadcastManager broadcastManager;
    private final Picasso picasso;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Starts empty, so getItemCount is zero until setAlbums supplies data.
     */
    private List<FacebookAlbum2> albums = new ArrayList<>();

    public FacebookAlbumsAdapter(Context context, Picasso picasso, LocalBroadcastManager broadcastManager) {
        this.context = context;
        this.picasso = picasso;
        this.broadcastManager = broadcastManager;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    /**
     * Keeps the caller's list object itself and sends no change notification, so later edits to
     * that list are seen here as well.
     */
    public void setAlbums(List<FacebookAlbum2> albums) {
        this.albums = albums;
    }

    /**
     * The cover shows a placeholder while loading, and fit() waits for the image view's measured
     * size before center-cropping to fill it. The photo count is passed twice to
     * getQuantityString: once to pick the plural form (in English, 1 picks the singular entry and
     * 12 the plural one) and once as the format argument.
     */
    public void bindAlbum(FacebookAlbumViewHolder viewHolder, int position) {
        FacebookAlbum2 album = albums.get(position);
        String url = album.getCoverUrl();
        RequestCreator requestCreator = picasso.load(url)
                .placeholder(R.drawable.shape_photo_placeholder)
                .fit()
                .centerCrop();
        requestCreator.into(viewHolder.pictureImageView);
        viewHolder.nameTextView.setText(album.getName());
        int photoCount = album.getPhotoCount();
        String photoCountString = context.getResources()
                .getQuantityString(R.plurals.x_photos, photoCount, photoCount);
        viewHolder.counterTextView.setText(photoCountString);
        // Recorded for the click handler, and overwritten on every bind when the holder is
        // recycled.
        viewHolder.albumId = album.getId();
    }

    public FacebookAlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_facebook_albums, parent, false);
        return new FacebookAlbumViewHolder(view, broadcastManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindAlbum((FacebookAlbumViewHolder) viewHolder, position);
    }

    public static class FacebookAlbumViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final LocalBroadcastManager broadcastManager;

        @Bind(R.id.picture_image) ImageView pictureImageView;
        @Bind(R.id.name_text) TextView nameTextView;
        @Bind(R.id.counter_text) TextView counterTextView;

        String albumId;

        public FacebookAlbumViewHolder(View itemView, LocalBroadcastManager broadcastManager) {
            super(itemView);
            this.broadcastManager = broadcastManager;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The extras come from the last bind: the stored album id and the name text currently
         * displayed in the row.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent("broadcastOpenFacebookAlbum");
            intent.putExtra("fbAlbumId", albumId);
            intent.putExtra("fbAlbumName", nameTextView.getText().toString());
            broadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Immutable value holder for one album row; each field is set once in the constructor and only
     * read through the getters.
     */
    public static class FacebookAlbum2 {
        private final String id;
        private final String name;
        private final int photoCount;
        private final String coverUrl;

        public FacebookAlbum2(final String id, final String name, final int photoCount,
                final String coverUrl) {
            this.id = id;
            this.name = name;
            this.photoCount = photoCount;
            this.coverUrl = coverUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
