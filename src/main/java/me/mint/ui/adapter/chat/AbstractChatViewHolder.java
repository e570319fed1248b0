/*
 * Base for chat list rows: holds the date heading and date text views, bound in the constructor.
 */
package me.mint.ui.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;

/**
 * Abstract chat view holder.
 */
abstract class AbstractChatViewHolder extends RecyclerView.ViewHolder {

  @Bind(R.id.date_heading_text) TextView dateHeadingTextView;
  @Bind(R.id.date_text) TextView dateTextView;

  AbstractChatViewHolder(final View itemView) {
    super(itemView);

    // ButterKnife picks the binder from the runtime class, so subclass fields such as the avatar
    // view are also set before subclass constructors run.
    ButterKnife.bind(this, itemView);
  }
}
