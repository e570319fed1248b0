/*
 * Connects the chat screen's layout to a ChatFragment. bind looks up twenty-five views by resource
 * id in the given source and stores each one in the matching field of the target. unbind sets the
 * same twenty-five fields back to null. Both methods must stay in step with the @Bind fields in
 * ChatFragment, so a field added or renamed there needs a lookup here and a matching null
 * assignment.
 */
package me.mint.ui.chat;

import android.view.View;

import me.mint.R;

/**
 * T is bounded by ChatFragment so the target's package-visible view fields can be written directly
 * from this class in the same package; those fields cannot be private.
 */
public class ChatFragment$$ViewBinder<T extends ChatFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws IllegalStateException naming the field in the quoted description when
   * the id is absent. A layout missing any of these ids therefore fails here instead of leaving a
   * null field. castView then converts the View to the field's declared type and fails with the
   * same description if the types do not match.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_toolbar, "field 'mChatActionBarToolbar'");
    target.mChatActionBarToolbar = finder.castView(view, R.id.chat_toolbar, "field 'mChatActionBarToolbar'");
    view = finder.findRequiredView(source, R.id.participant_layout, "field 'mParticipantLayout'");
    // Fields declared as plain View take the found view as is, with no castView step.
    target.mParticipantLayout = view;
    view = finder.findRequiredView(source, R.id.title_avatar_image, "field 'mTitleAvatarImage'");
    target.mTitleAvatarImage = finder.castView(view, R.id.title_avatar_image, "field 'mTitleAvatarImage'");
    view = finder.findRequiredView(source, R.id.chat_layout, "field 'mChatLayout'");
    target.mChatLayout = view;
    view = finder.findRequiredView(source, R.id.match_layout, "field 'mMatchLayout'");
    target.mMatchLayout = view;
    view = finder.findRequiredView(source, R.id.avatar_image, "field 'mAvatarImage'");
    target.mAvatarImage = finder.castView(view, R.id.avatar_image, "field 'mAvatarImage'");
    view = finder.findRequiredView(source, R.id.match_image, "field 'mMatchImage'");
    target.mMatchImage = finder.castView(view, R.id.match_image, "field 'mMatchImage'");
    view = finder.findRequiredView(source, R.id.wanna_chat_text, "field 'mWannaChatText'");
    target.mWannaChatText = finder.castView(view, R.id.wanna_chat_text, "field 'mWannaChatText'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.gif_input_layout, "field 'gifInputLayout'");
    target.gifInputLayout = view;
    view = finder.findRequiredView(source, R.id.text_input_layout, "field 'textInputLayout'");
    target.textInputLayout = view;
    view = finder.findRequiredView(source, R.id.giphy_recycler_view, "field 'mGiphyRecyclerView'");
    target.mGiphyRecyclerView = finder.castView(view, R.id.giphy_recycler_view, "field 'mGiphyRecyclerView'");
    view = finder.findRequiredView(source, R.id.giphy_back_button, "field 'mGiphyBackButton'");
    target.mGiphyBackButton = finder.castView(view, R.id.giphy_back_button, "field 'mGiphyBackButton'");
    view = finder.findRequiredView(source, R.id.giphy_progress_bar, "field 'mGiphyProgressBar'");
    target.mGiphyProgressBar = finder.castView(view, R.id.giphy_progress_bar, "field 'mGiphyProgressBar'");
    view = finder.findRequiredView(source, R.id.giphy_search_edit_text, "field 'mGiphyEditText'");
    target.mGiphyEditText = finder.castView(view, R.id.giphy_search_edit_text, "field 'mGiphyEditText'");
    view = finder.findRequiredView(source, R.id.message_edit_text, "field 'mMessageEditText'");
    target.mMessageEditText = finder.castView(view, R.id.message_edit_text, "field 'mMessageEditText'");
    view = finder.findRequiredView(source, R.id.message_button, "field 'mMessageButton'");
    target.mMessageButton = finder.castView(view, R.id.message_button, "field 'mMessageButton'");
    view = finder.findRequiredView(source, R.id.chat_recycler_view, "field 'mChatRecyclerView'");
    target.mChatRecyclerView = finder.castView(view, R.id.chat_recycler_view, "field 'mChatRecyclerView'");
    // The id is spelled giphy_not_found_text_vite and must match the layout resource exactly.
    view = finder.findRequiredView(source, R.id.giphy_not_found_text_vite, "field 'mGiphyNotFoundTextView'");
    target.mGiphyNotFoundTextView = finder.castView(view, R.id.giphy_not_found_text_vite, "field 'mGiphyNotFoundTextView'");
    view = finder.findRequiredView(source, R.id.progress_overlay, "field 'mProgressOverlay'");
    target.mProgressOverlay = finder.castView(view, R.id.progress_overlay, "field 'mProgressOverlay'");
    view = finder.findRequiredView(source, R.id.send_gif_hint, "field 'mSendGifHint'");
    target.mSendGifHint = view;
    view = finder.findRequiredView(source, R.id.send_gif_hint_touch_handler, "field 'mSendGifTouchHandler'");
    target.mSendGifTouchHandler = view;
    view = finder.findRequiredView(source, R.id.chat_media_bar, "field 'mChatMediaBar'");
    target.mChatMediaBar = finder.castView(view, R.id.chat_media_bar, "field 'mChatMediaBar'");
    // The container with id input_method_stub is stored in mExtraInputLayout, which ChatFragment
    // passes to its sticker picker keyboard handler and uses as the sticker picker's fragment
    // container.
    view = finder.findRequiredView(source, R.id.input_method_stub, "field 'mExtraInputLayout'");
    target.mExtraInputLayout = view;
    view = finder.findRequiredView(source, R.id.soft_input_detecting_layout, "field 'mSoftInputDetectingFrameLayout'");
    target.mSoftInputDetectingFrameLayout = finder.castView(view, R.id.soft_input_detecting_layout, "field 'mSoftInputDetectingFrameLayout'");
  }

  /**
   * Releases every bound view so the fragment keeps no views after its view hierarchy is
   * destroyed. ChatFragment reaches this through ButterKnife.unbind in onDestroyView, so any code
   * that runs after that must null-check these fields.
   */
  @Override public void unbind(T target) {
    target.mChatActionBarToolbar = null;
    target.mParticipantLayout = null;
    target.mTitleAvatarImage = null;
    target.mChatLayout = null;
    target.mMatchLayout = null;
    target.mAvatarImage = null;
    target.mMatchImage = null;
    target.mWannaChatText = null;
    target.mNameText = null;
    target.gifInputLayout = null;
    target.textInputLayout = null;
    target.mGiphyRecyclerView = null;
    target.mGiphyBackButton = null;
    target.mGiphyProgressBar = null;
    target.mGiphyEditText = null;
    target.mMessageEditText = null;
    target.mMessageButton = null;
    target.mChatRecyclerView = null;
    target.mGiphyNotFoundTextView = null;
    target.mProgressOverlay = null;
    target.mSendGifHint = null;
    target.mSendGifTouchHandler = null;
    target.mChatMediaBar = null;
    target.mExtraInputLayout = null;
    target.mSoftInputDetectingFrameLayout = null;
  }
}
