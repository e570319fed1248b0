/*
 * Looks up the block/report button in the row view, assigns it to the holder and clears the
 * reference on unbind; a layout without R.id.block_report_button makes bind fail.
 */
package me.mint.ui.adapter.chat;

import android.view.View;

import butterknife.ButterKnife;

import me.mint.R;

public class ChatBlockReportViewHolder$$ViewBinder<T extends ChatBlockReportViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.block_report_button, "field 'blockReportButton'");
    target.blockReportButton = finder.castView(view, R.id.block_report_button, "field 'blockReportButton'");
  }

  @Override public void unbind(T target) {
    target.blockReportButton = null;
  }
}
