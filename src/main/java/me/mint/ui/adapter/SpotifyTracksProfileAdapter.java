/*
 * Lists a user's saved Spotify tracks from a cursor, optionally led by an add-track cell and
 * followed by the inherited progress footer. When the add cell is enabled it takes position 0, and
 * every later adapter position is shifted down by one before it reaches the cursor. Counting, view
 * type choice and binding all pass through that same offset. Track rows load rounded album art and
 * send local broadcasts when tapped or when their remove button is pressed, while the add cell
 * broadcasts a request to open the track library.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.ui.MainFragment;
import me.mint.ui.view.transform.RoundedCornersTransform;
import me.mint.utils.ImagePrefetcher;

public class SpotifyTracksProfileAdapter extends ProgressAdapter {
  protected final LayoutInflater inflater;
  private final boolean showAddButton;
  private final int imageSize;
  private final Picasso picasso;
  /**
   * Rounded-corner transform whose radius comes from a dimension resource; it is created once and
   * shared by all image loads.
   */
  private final RoundedCornersTransform transform;
  private final LocalBroadcastManager broadcastManager;
  private final String userId;

  public SpotifyTracksProfileAdapter(Context context,
      Picasso picasso,
      String userId,
      int imageSize,
      boolean showAddButton,
      LocalBroadcastManager broadcastManager) {

    super(context);
    this.picasso = picasso;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.imageSize = imageSize;
    this.showAddButton = showAddButton;
    this.broadcastManager = broadcastManager;
    this.userId = userId;

    final Resources resources = context.getResources();
    this.transform = new RoundedCornersTransform(
        resources.getDimensionPixelSize(R.dimen.spotify_photo_radius),
        0);
  }

  private void applyImageSize(ImageView picture) {
    ViewGroup.LayoutParams params = picture.getLayoutParams();
    params.width = imageSize;
    params.height = imageSize;
    picture.setLayoutParams(params);
  }

  /**
   * Number of cells placed before the cursor rows: 1 when the add cell is shown, otherwise 0.
   * getItemCount adds it to the parent's count.
   */
  private int getProgressPosition() {
    //noinspection PointlessBooleanExpression
    return showAddButton == true ? 1 : 0;
  }

  private boolean isAddButtonPosition(int position) {
    //noinspection PointlessBooleanExpression
    return position == 0 && showAddButton == true;
  }

  /**
   * Maps an adapter position to a cursor row: with the add cell shown, position 3 becomes row 2.
   */
  private int toDataPosition(int position) {
    return showAddButton == true ? position - 1 : position;
  }

  /**
   * Example with the add cell and 3 rows: positions 1 to 3 map to rows 0 to 2 and qualify.
   * Position 0 is the add cell, and position 4 maps to row 3, which is past the count.
   */
  private boolean isTrackPosition(int position) {
    final Cursor cursor = getCursor();
    return cursor != null
        && (cursor.getCount() > 0)
        //noinspection PointlessBooleanExpression
        && (position > 0 || showAddButton == false)
        && toDataPosition(position) < cursor.getCount();
  }

  /**
   * Holders of other types are left untouched. The parent has already moved the cursor to the row,
   * so its position is the row index used for the click broadcast and the image tag.
   */
  @Override
  public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
    if (holder instanceof SpotifyTrackViewHolder) {
      final SpotifyTrackViewHolder trackViewHolder = (SpotifyTrackViewHolder) holder;
      final String id = cursor.getString(cursor.getColumnIndex("id"));
      final String imageUrl = cursor.getString(cursor.getColumnIndex("album_image"));
      final String artistName = cursor.getString(cursor.getColumnIndex("artist"));
      final String trackName = cursor.getString(cursor.getColumnIndex("name"));

      trackViewHolder.bind(userId, id, cursor.getPosition());
      trackViewHolder.artistNameTextView.setText(artistName);
      trackViewHolder.trackNameTextView.setText(trackName);

      applyImageSize(trackViewHolder.photoView);
      picasso.load(imageUrl)
          .centerCrop()
          .transform(transform)
          .resize(imageSize, imageSize)
          .tag(ImagePrefetcher.cacheKey(this, cursor.getPosition()))
          .into(trackViewHolder.photoView);
    }
  }

  static final class SpotifyTrackViewHolder extends RecyclerView.ViewHolder {
    private final LocalBroadcastManager broadcastManager;

    @Bind(R.id.picture_image)
    ImageView photoView;
    @Bind(R.id.spotify_artist_name_text)
    TextView artistNameTextView;
    @Bind(R.id.spotify_track_name_text)
    TextView trackNameTextView;
    @Bind(R.id.remove_track_btn)
    View removeTrackButton;


    /**
     * The adapter passes its add-cell flag as showRemoveButton, so rows show a remove button only
     * when the add cell is shown.
     */
    SpotifyTrackViewHolder(View itemView, boolean showRemoveButton, LocalBroadcastManager broadcastManager) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.broadcastManager = broadcastManager;
      removeTrackButton.setVisibility(showRemoveButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners are replaced on every bind so a recycled holder broadcasts the row position and
     * track id of its current row.
     */
    void bind(String userId, String trackId, int position) {
      itemView.setOnClickListener(v -> {
        final Intent intent = new Intent("ACTION_SHOW_SPOTIFY_TRACK");
        intent.putExtra("SPOTIFY_TRACK_POSITION", position);
        intent.putExtra("USER_ID", userId);
        broadcastManager.sendBroadcast(intent);
      });

      removeTrackButton.setOnClickListener(v -> {
        final Intent intent = MainFragment.RemoveSpotifyTrackBroadcastReceiver.createIntent(trackId);
        broadcastManager.sendBroadcast(intent);
      });
    }
  }


  @Override
  public int getItemCount() {
    return super.getItemCount() + getProgressPosition();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (!isAddButtonPosition(position)) {
      super.onBindViewHolder(holder, toDataPosition(position));
    }
  }

  /**
   * Type 2 is the add cell and type 1 a track row; anything else, such as the footer, is resolved
   * by the parent using the unshifted position.
   */
  @Override
  public int getItemViewType(int position) {
    if (isAddButtonPosition(position)) {
      return 2;
    } else if (isTrackPosition(position)) {
      return 1;
    } else {
      return super.getItemViewType(position);
    }
  }

  /**
   * Types 1 and 2 are built here; other types, including the footer type, go to the parent.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      final View view =
          inflater.inflate(R.layout.list_item_spotify_track, parent, false);
      return new SpotifyTrackViewHolder(view, showAddButton, broadcastManager);

    } else if (viewType == 2) {
      final View v =
          inflater.inflate(R.layout.list_item_user_add_spotify_track, parent, false);
      return new AddSpotifyTrackViewHolder(v, broadcastManager, imageSize);
    } else {
      return super.onCreateViewHolder(parent, viewType);
    }
  }

  static final class AddSpotifyTrackViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.add_spotify_track)
    View addSpotifyTrackButton;

    /**
     * The add cell's button is sized to the same square as the track images.
     */
    AddSpotifyTrackViewHolder(View itemView, LocalBroadcastManager broadcastManager, int size) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      final ViewGroup.LayoutParams params = addSpotifyTrackButton.getLayoutParams();
      params.height = size;
      params.width = size;
      addSpotifyTrackButton.setLayoutParams(params);

      itemView.setOnClickListener(view ->
          broadcastManager.sendBroadcast(new Intent("ACTION_OPEN_SPOTIFY_TRACKS_LIBRARY")));
    }
  }
}
