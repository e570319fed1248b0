package me.mint.ui.chat.callbacks;

import me.mint.giphy.proto.GiphyProtos;

/**
 * Implemented by the chat host. Callers hand it text, sticker ids or gif data to act on.
 */
public interface ChatCallbacks {
  void showMessage(String message, boolean isChatLimitAlert);

  void onGifSelected(GiphyProtos.GifMessage gifData);

  void sendText(String text);

  void sendSticker(String stickerId);

  void clearInput();
}
