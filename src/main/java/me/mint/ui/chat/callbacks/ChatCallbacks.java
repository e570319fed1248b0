package me.mint.ui.chat.callbacks;

import me.mint.giphy.proto.GiphyProtos;

/**
 * Implemented by the chat host. Callers hand it chat photo ids or gif data to act on.
 */
public interface ChatCallbacks {
  void openChatPhoto(String chatPhotoId, boolean markViewed);

  void onGifSelected(GiphyProtos.GifMessage gifData);

  void downloadChatPhoto(String chatPhotoId);

  void cleanUpChatPhoto(String chatPhotoId);

  void clearInput();
}
