package me.mint.ui.adapter.chat;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import me.mint.protocol.Protos;
import me.mint.utils.SizeUtils;

/**
 * Loads a chat sticker into its image view for the sticker rows.
 */
final class StickerImageLoader {

    private StickerImageLoader() {
    }

    /**
     * The sticker image is picked for the screen's size bucket and fitted into a stickerSize square.
     * A row without a sticker (no blob) is cleared, so a recycled row shows no earlier sticker.
     */
    static void loadSticker(ImageView imageView, Protos.Wrapper sticker, int stickerSize, Picasso picasso) {
        if (sticker == null) {
            picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        final int bucket = SizeUtils.getSizeBucket(imageView.getResources().getDisplayMetrics().widthPixels);
        picasso.load(SizeUtils.selectLevel(sticker, bucket).label)
                .resize(stickerSize, stickerSize)
                .centerInside()
                .into(imageView);
    }
}
