/*
 * Callbacks to show or hide the chats beacon; both take no arguments.
 */
package me.mint.ui;

public interface LoadStateListener {
  void showChatsBeacon();

  void hideChatsBeacon();
}
