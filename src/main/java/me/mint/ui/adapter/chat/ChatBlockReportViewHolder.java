/*
 * Row holding a single button; a click sends a local broadcast asking for the block/report dialog
 * for the user in userId.
 */
package me.mint.ui.adapter.chat;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;

/**
 * View holder for blocking/reporting a user.
 */
final class ChatBlockReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  private final LocalBroadcastManager localBroadcastManager;
  @Bind(R.id.block_report_button) TextView blockReportButton;

  /**
   * Read at click time, so it must be set for the row before the button is pressed; a null value
   * is put into the extra as it is.
   */
  String userId;

  ChatBlockReportViewHolder(final View view, LocalBroadcastManager localBroadcastManager) {
    super(view);

    this.localBroadcastManager = localBroadcastManager;
    ButterKnife.bind(this, view);
    blockReportButton.setOnClickListener(this);
  }

  @Override public void onClick(final View v) {
    final Intent intent = new Intent("broadcastShowBlockReportDialog");
    intent.putExtra("userId", userId);
    localBroadcastManager.sendBroadcast(intent);
  }
}
