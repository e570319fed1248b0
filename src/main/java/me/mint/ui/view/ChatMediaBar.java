/*
 * A horizontally scrolling bar that inflates its own layout. Each direct child of the button
 * container acts as a button. A tap selects only that child and forwards it to an optional
 * listener. Outside code can clear every selection or set one child's selected state by id.
 */
package me.mint.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.mint.R;

public class ChatMediaBar extends HorizontalScrollView implements View.OnClickListener {


  @Bind(R.id.chat_media_buttons_container) ViewGroup mChatMediaButtonsContainer;
  private ChatMediaBar.OnMediaButtonClickListener mediaButtonListener;

  public ChatMediaBar(Context context) {
    this(context, null);
  }

  public ChatMediaBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChatMediaBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Every constructor ends in setupViews; the API 21 one calls it directly rather than chaining.
    setupViews(context);
  }

  @TargetApi(21)
  public ChatMediaBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupViews(context);
  }

  private void setupViews(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating with this view as parent attaches the layout's root, so ButterKnife.bind(this) can
    // then find the container among this view's children.
    inflater.inflate(R.layout.chat_media_bar, this);
    ButterKnife.bind(this);
    // Only children present at inflation get this listener; children added later are not clickable
    // through the bar.
    for (int i = 0; i < mChatMediaButtonsContainer.getChildCount(); i++) {
      mChatMediaButtonsContainer.getChildAt(i).setOnClickListener(this);
    }
  }

  @Override
  public void onClick(View v) {
    // Clearing all children first keeps at most one child selected after a tap.
    for (int i = 0; i < mChatMediaButtonsContainer.getChildCount(); i++) {
      mChatMediaButtonsContainer.getChildAt(i).setSelected(false);
    }
    v.setSelected(true);
    // The listener is optional; with none set, the tap still changes the selection.
    if (mediaButtonListener != null) {
      mediaButtonListener.onButtonClicked(v);
    }
  }

  public void setAllButtonsUnselected() {
    for (int i = 0; i < mChatMediaButtonsContainer.getChildCount(); i++) {
      mChatMediaButtonsContainer.getChildAt(i).setSelected(false);
    }
  }

  /**
   * Affects every child with a matching id and leaves the others as they are, so selecting this
   * way does not clear other selections.
   */
  public void setButtonSelected(int buttonId, boolean selected) {
    for (int i = 0; i < mChatMediaButtonsContainer.getChildCount(); i++) {
      View child = mChatMediaButtonsContainer.getChildAt(i);
      if (child.getId() == buttonId) {
        child.setSelected(selected);
      }
    }
  }

  public void setMediaButtonListener(ChatMediaBar.OnMediaButtonClickListener mediaButtonListener) {
    this.mediaButtonListener = mediaButtonListener;
  }

  public interface OnMediaButtonClickListener {
    void onButtonClicked(View button);
  }
}
