package me.mint.ui.adapter.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import me.mint.R;

/**
 * Chat message from view holder for all messages from the participant, i.e. not the current user.
 */
abstract class AbstractChatFromViewHolder extends AbstractChatViewHolder {

  @Bind(R.id.avatar_image) ImageView avatarImageView;

  String userId;

  AbstractChatFromViewHolder(final View itemView, LocalBroadcastManager localBroadcastManager) {
    super(itemView);

    // Attached once per holder, this listener reads userId at tap time. The id assigned most
    // recently is broadcast, and it is null if none was ever set.
    avatarImageView.setOnClickListener(v -> {
      final Intent intent = new Intent("broadcastOpenProfile");
      intent.putExtra("userId", userId);
      localBroadcastManager.sendBroadcast(intent);
    });
  }
}
