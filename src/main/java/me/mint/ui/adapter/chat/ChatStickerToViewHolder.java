/*
 * Holds a sent-sticker row's image view and passes the loading of each sticker to
 * StickerImageLoader, using the pixel size fixed when the holder is made.
 */
package me.mint.ui.adapter.chat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.protocol.Protos;

/**
 * Row for a sent sticker. Tapping the image toggles the date label.
 */
final class ChatStickerToViewHolder extends AbstractChatViewHolder implements View.OnClickListener {

    @Bind(R.id.chat_image_sticker)
    ImageView stickerImageView;

    private final int stickerSize;

    ChatStickerToViewHolder(View itemView, final int stickerSize) {
        super(itemView);
        this.stickerSize = stickerSize;

        // stickerImageView must already be bound when super(itemView) returns; otherwise setting
        // the listener here throws.
        stickerImageView.setOnClickListener(this);
    }

    void bindSticker(Protos.Wrapper sticker, Picasso picasso) {
        StickerImageLoader.loadSticker(stickerImageView, sticker, stickerSize, picasso);
    }

    @Override
    public void onClick(View v) {
        // The date label from the parent switches between VISIBLE and GONE. GONE, unlike
        // INVISIBLE, lets the hidden label take no space in the row.
        dateTextView.setVisibility(dateTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
