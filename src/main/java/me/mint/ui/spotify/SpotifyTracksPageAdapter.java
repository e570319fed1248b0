/*
 * Adapts a cursor of Spotify tracks to ViewPager pages, one inflated view_spotify_track layout per
 * row. instantiateItem binds each page from the cursor row at its position and keeps its
 * ViewHolder in a SparseArray keyed by that position until destroyItem removes it. The show and
 * update methods look up that holder and do nothing when the page is not live. The fragment swaps
 * cursors in from its loader, reads preview_url and uri through the position lookups to drive
 * playback, and pushes player state back to the current page. Track image clicks and the listen
 * button send local broadcasts.
 */
package me.mint.ui.spotify;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import me.mint.R;

public class SpotifyTracksPageAdapter extends PagerAdapter {

    /**
     * Holds one page's views plus the broadcast manager that its click listeners send through.
     */
    public static class ViewHolder {
        @Bind(R.id.spotify_track_image)  ImageView spotifyTrackImage;
        @Bind(R.id.spotify_track_name_text)   TextView trackNameText;
        @Bind(R.id.spotify_artist_name_text)  TextView artistNameText;
        @Bind(R.id.play_pause_btn)   ImageView playPauseBtn;
        @Bind(R.id.playback_progress_bar)   ProgressBar playbackProgress;
        @Bind(R.id.remaining_time_text)   TextView remainingTimeText;
        @Bind(R.id.listen_on_spotify_btn)   View listenOnSpotifyBtn;
        @Bind(R.id.media_preparation_progress)   View preparationProgress;

        private final LocalBroadcastManager broadcastManager;

        public ViewHolder(View root, LocalBroadcastManager broadcastManager) {
            // Views are bound first, so the fields are set before any bind or show call.
            ButterKnife.bind(this, root);
            this.broadcastManager = broadcastManager;
        }

        private void setSquareSize(View view, int sizePx) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = sizePx;
            lp.height = sizePx;
            view.setLayoutParams(lp);
        }

        /**
         * Preparing swaps the play/pause button for the preparation spinner; showPlaying reverses
         * that swap.
         */
        void showPreparing() {
            preparationProgress.setVisibility(View.VISIBLE);
            playPauseBtn.setVisibility(View.GONE);
        }

        void setPlayIcon(int iconId) {
            playPauseBtn.setImageResource(iconId);
        }

        /**
         * Division by 1000 treats the values as milliseconds. Example: total 30000 and progress
         * 12345 give 0.4115 × 100 = 41.15, which rounds up to 42 percent; the remaining 17655 ms
         * become 17 s, shown as 00:17.
         */
        void updateProgress(long total, long progress) {
            playbackProgress.setProgress((int) Math.ceil(((float) progress / total) * 100));
            String remainingTime = DateUtils.formatElapsedTime((total - progress) / 1000);
            remainingTimeText.setText(remainingTime);
        }

        /**
         * Reads whichever row the cursor is on, so callers must move it first. The listeners
         * capture trackId and trackUri as final locals, so later cursor moves don't change what a
         * click sends.
         */
        void bindTrack(Cursor track, Picasso picasso, int imageSize) {
            int idIndex = track.getColumnIndex("id");
            int nameIndex = track.getColumnIndex("name");
            int artistIndex = track.getColumnIndex("artist");
            int imageIndex = track.getColumnIndex("album_image");
            int uriIndex = track.getColumnIndex("uri");
            final String trackId = track.getString(idIndex);
            final String trackName = track.getString(nameIndex);
            final String artistName = track.getString(artistIndex);
            final String imageUrl = track.getString(imageIndex);
            final String trackUri = track.getString(uriIndex);
            trackNameText.setText(trackName);
            artistNameText.setText(artistName);
            // A null or empty URL skips the load and leaves the freshly inflated ImageView as the
            // layout defines it.
            if (!TextUtils.isEmpty(imageUrl)) {
                picasso.load(imageUrl)
                        .centerCrop()
                        .resize(imageSize, imageSize)
                        .placeholder(R.drawable.shape_photo_placeholder)
                        .into(spotifyTrackImage);
            }
            // The image is sized to an imageSize square whether or not a URL was present.
            setSquareSize(spotifyTrackImage, imageSize);
            // Image clicks post TOGGLE_PLAYBACK asynchronously through LocalBroadcastManager,
            // reaching the viewer only while its receiver is registered.
            spotifyTrackImage.setOnClickListener(v -> {
                Intent intent = SpotifyTrackViewerFragment.SpotifyPlaybackToggleBroadcastReceiver.isUiAvailable();
                broadcastManager.sendBroadcast(intent);
            });
            listenOnSpotifyBtn.setOnClickListener(v -> {
                Intent intent = new Intent("ACTION_LISTEN_ON_SPOTIFY");
                intent.putExtra("SPOTIFY_TRACK_URI", trackUri);
                intent.putExtra("SPOTIFY_TRACK_ID", trackId);
                // sendBroadcastSync delivers to the registered receivers before it returns.
                broadcastManager.sendBroadcastSync(intent);
            });
        }

        void showPlaying() {
            preparationProgress.setVisibility(View.GONE);
            playPauseBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holders exist only for pages the pager currently has instantiated, which is at most five
     * with the fragment's offscreen limit of 2.
     */
    private final SparseArray<SpotifyTracksPageAdapter.ViewHolder> holders = new SparseArray<>();
    private final LayoutInflater inflater;
    private final Picasso picasso;
    private final int imageSize;
    private final LocalBroadcastManager broadcastManager;
    /**
     * Null until the first load and after a loader reset; getCount then reports 0.
     */
    private Cursor cursor;

    public SpotifyTracksPageAdapter(Context context, Picasso picasso, int imageSize, LocalBroadcastManager broadcastManager) {
        this.inflater = LayoutInflater.from(context);
        this.picasso = picasso;
        this.imageSize = imageSize;
        this.broadcastManager = broadcastManager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.view_spotify_track, container, false);
        ViewHolder holder = new ViewHolder(view, broadcastManager);
        // The cursor must sit on this row before bindTrack reads it. The pager only instantiates
        // positions below getCount, so the cursor is non-null here.
        cursor.moveToPosition(position);
        holder.bindTrack(cursor, picasso, imageSize);
        container.addView(view);
        holders.put(position, holder);
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return view;
    }

    public void showPlayButton(int position) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.setPlayIcon(R.drawable.ic_play);
        }
    }

    public void updateProgress(int position, long total, long progress) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.updateProgress(total, progress);
        }
    }

    /**
     * The previous cursor is not closed here. getItemPosition is not overridden, so under
     * PagerAdapter's default, existing pages keep their bound data after the swap and only pages
     * instantiated later read the new cursor.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Dropping the holder stops show and update calls for this position until the page is
        // instantiated again.
        holders.remove(position);
        container.removeView((View)view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    public void showPauseButton(int position) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.setPlayIcon(R.drawable.ic_pause);
        }
    }

    /**
     * Moves the shared cursor before reading, so the result does not depend on where
     * instantiateItem left it. A null cursor or a position outside 0 to count-1, e.g. -1 or count,
     * gives null.
     */
    public String getPreviewUrl(int position) {
        String previewUrl = null;
        if (cursor != null && position >= 0 && position < cursor.getCount()) {
            cursor.moveToPosition(position);
            int previewUrlIndex = cursor.getColumnIndex("preview_url");
            previewUrl = cursor.getString(previewUrlIndex);
        }
        return previewUrl;
    }

    public String getTrackUri(int position) {
        String uri = null;
        if (cursor != null && position >= 0 && position < cursor.getCount()) {
            cursor.moveToPosition(position);
            int uriIndex = cursor.getColumnIndex("uri");
            uri = cursor.getString(uriIndex);
        }
        return uri;
    }

    public void showPreparing(int position) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.showPreparing();
        }
    }

    public void showPlaying(int position) {
        ViewHolder holder = holders.get(position);
        if (holder != null) {
            holder.showPlaying();
        }
    }
}
