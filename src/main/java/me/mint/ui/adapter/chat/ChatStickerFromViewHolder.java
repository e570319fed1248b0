/*
 * Draws a received sticker at a fixed size and lets a tap on it toggle the inherited date label.
 * Loading is delegated to StickerImageLoader with the Picasso instance the caller passes in.
 */
package me.mint.ui.adapter.chat;

import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;

import me.mint.R;
import me.mint.protocol.Protos;

class ChatStickerFromViewHolder extends AbstractChatFromViewHolder implements View.OnClickListener {

    @Bind(R.id.chat_image_sticker)
    ImageView stickerImageView;

    /**
     * Size handed to StickerImageLoader on each bind, fixed per holder.
     */
    private final int stickerSize;

    ChatStickerFromViewHolder(View itemView, final int stickerSize, final LocalBroadcastManager broadcastManager) {
        super(itemView, broadcastManager);
        this.stickerSize = stickerSize;

        stickerImageView.setOnClickListener(this);
    }

    /**
     * Call this on each rebind; the image view is reused, so the loader call replaces the previous
     * sticker.
     */
    void bindSticker(Protos.Wrapper sticker, Picasso picasso) {
        StickerImageLoader.loadSticker(stickerImageView, sticker, stickerSize, picasso);
    }

    @Override
    public void onClick(View v) {
        dateTextView.setVisibility(dateTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
