/*
 * Shows stickers from a cursor whose rows hold encoded protocol buffer blobs, one image cell per
 * row. Each bind decodes the blob into a sticker message and loads its image with Picasso into a
 * cell of fixed width. The message is kept on the holder so that a tap can pass the sticker's
 * title to the listener.
 */
package me.mint.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.protocol.Protos;

public class StickerAdapter extends CursorAdapter {
  private final LayoutInflater inflater;
  private final Picasso picasso;
  private final int imageSize;
  private final StringListener listener;

  /**
   * Uses the parent's no-cursor constructor, so the list stays empty until a cursor is supplied
   * through the parent.
   */
  public StickerAdapter(Context context, Picasso picasso, int imageSize, StringListener listener) {
    this.inflater = LayoutInflater.from(context);
    this.picasso = picasso;
    this.listener = listener;
    this.imageSize = imageSize;
  }

  static class StickerViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.image_sticker) ImageView mStickerImageView;
    private final StringListener listener;
    private final int imageSize;
    private Protos.Wrapper sticker;

    StickerViewHolder(View itemView, int imageSize, StringListener listener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.imageSize = imageSize;
      this.listener = listener;

      // A null listener makes taps do nothing; the sticker read here is the one stored by the
      // latest bind.
      mStickerImageView.setOnClickListener(view -> {
        if (this.listener != null) {
          this.listener.onValueChanged(sticker.title);
        }
      });
    }

    /**
     * Layout params are only reset when the width differs, which avoids a new layout request for a
     * recycled cell that already has the right width.
     */
    private void applyWidth(View view, int width) {
      final ViewGroup.LayoutParams params = view.getLayoutParams();
      if (width != params.width) {
        params.width = width;
        view.setLayoutParams(params);
      }
    }

    void bind(Protos.Wrapper sticker, Picasso picasso) {
      applyWidth(mStickerImageView, imageSize);

      this.sticker = sticker;
      picasso.load(sticker.detail.primary.label)
          .into(mStickerImageView);
    }
  }

  public StickerViewHolder createStickerViewHolder(ViewGroup parent, int viewType) {
    return new StickerViewHolder(
        inflater.inflate(R.layout.list_item_sticker, parent,  false),
        imageSize,
        listener);
  }

  @Override
  public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
    bindHolder((StickerViewHolder) holder, cursor);
  }

  /**
   * When the blob can't be parsed, the error is logged and the holder is not rebound, so it keeps
   * whatever it showed before.
   */
  public void bindHolder(StickerViewHolder holder, Cursor cursor) {
    final byte[] blob = cursor.getBlob(cursor.getColumnIndex("blob"));
    try {
      Protos.Wrapper sticker = MessageNano.mergeFrom(new Protos.Wrapper(), blob);
      holder.bind(sticker, picasso);
    } catch (InvalidProtocolBufferNanoException e) {
      timber.log.Timber.e(e, "Couldn't parse sticker.");
    }
  }

  /**
   * The view type is ignored; every row uses the sticker layout.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createStickerViewHolder(parent, viewType);
  }
}
