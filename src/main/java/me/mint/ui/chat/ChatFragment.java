/*
 * Runs one chat screen. It works out which chat belongs to the participant user id from the
 * arguments, loads that chat's metadata and messages from the local content provider through four
 * chained cursor loaders, and pulls newer or older messages from the server into that store.
 * Loading starts at LOADER_AVAILABLE_CHAT, which creates a local chat row if none exists, or at
 * LOADER_CHAT. LOADER_CHAT then restarts LOADER_CHAT_STATE and LOADER_CHAT_MESSAGES, which fill
 * shared fields such as chatId, responded, canSendMessage and the synced message ids that the Rx
 * pipelines and the scroll listener read. Outgoing text, gif and sticker messages all pass through
 * outgoingMessageSubject as Bundles and leave as local broadcasts. Other screens reach it through
 * local broadcasts that are registered in onResume and unregistered in onPause.
 */
package me.mint.ui.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.api.rest.v4.model.ChatPhoto;
import me.mint.api.rest.v5.model.ChatMessageV5;
import me.mint.data.api.MintApiRepository;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.chat.ChatStore;
import me.mint.data.core.ElapsedClock;
import me.mint.data.giphy.GiphyRepository;
import me.mint.data.gtm.Analytics;
import me.mint.db.CursorLoaderCallbacks;
import me.mint.db.MintDbContract.ChatMessagesTable;
import me.mint.db.MintDbContract.ChatsTable;
import me.mint.giphy.api.model.GiphyGif;
import me.mint.giphy.api.model.response.GetGifSearchResponse;
import me.mint.giphy.proto.GiphyProtos;
import me.mint.rx.EmptySubscriber;
import me.mint.rx.ErrorAction;
import me.mint.service.ChatPhotoCleanUpService;
import me.mint.service.ChatPhotoDownloadService;
import me.mint.ui.ActiveChecker;
import me.mint.ui.MainActivity;
import me.mint.ui.adapter.GiphyAdapter;
import me.mint.ui.adapter.StringListener;
import me.mint.ui.adapter.chat.ChatAdapter;
import me.mint.ui.animation.AnimationEndListener;
import me.mint.ui.chat.callbacks.ChatCallbacks;
import me.mint.ui.chat.dialog.UnlimitedChatsFragment;
import me.mint.ui.chat.picker.StickerPickerFragment;
import me.mint.ui.chat.picker.StickerPickerKeyboardHandler;
import me.mint.ui.receiver.UiAvailableBroadcastReceiver;
import me.mint.ui.view.ChatMediaBar;
import me.mint.ui.view.GiphyPickerItemDecoration;
import me.mint.ui.view.SoftInputDetectingFrameLayout;
import me.mint.ui.view.transform.CircleTransformation;
import me.mint.utils.ActivityUtils;
import me.mint.utils.ImageFiles;
import me.mint.utils.KeyboardUtils;
import me.mint.utils.ObjectUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ChatFragment extends RxFragment implements StringListener, ChatCallbacks, ActiveChecker,
    ChatMediaBar.OnMediaButtonClickListener {

  /**
   * Besides tagging, onResume writes this constant into openChatId and onPause clears it, so
   * openChatId tells whether a chat screen is resumed, not which chat it shows.
   */
  public static final String TAG = "ChatFragment";
  /**
   * Loader ids that ChatLoaderCallbacks switches on; any other id makes its methods throw
   * UnsupportedOperationException.
   */
  private static final int LOADER_CHAT = 1;
  private static final int LOADER_CHAT_STATE = 2;
  private static final int LOADER_AVAILABLE_CHAT = 3;
  private static final int LOADER_CHAT_MESSAGES = 4;
  /**
   * This field and the others down to giphyRepository are never assigned in this class. The code
   * reads them only after onCreateView has passed this fragment to the app component's inject.
   */
  ObservableValue<String> defaultGifQuery;
  ObservableValue<String> currentUserId;
  Preference<Integer> imageWidth;
  Preference<Integer> imageHeight;
  Preference<String> subscriptionState;
  Preference<Boolean> featureEnabled;
  ObservableValue<Integer> pageSizeStep;
  Preference<String> accountState;
  Preference<String> giphyApiKey;
  Preference<String> ownUserId;
  /**
   * getAndIncrement on the shared counter gives every queued outgoing message its own packet id,
   * including messages that are then refused.
   */
  ObservableValue<AtomicLong> packetIdCounter;
  ObservableValue<Integer> adapterLimit;
  MintApiRepository chatPhotoApi;
  ObservableValue<String> selectedChatId;
  Preference<Long> lastMessageTime;
  Preference<Long> latestChatTime;
  ChatMessageRepository chatDataManager;
  ElapsedClock timeProvider;
  ObservableValue<String> networkState;
  Resources resources;
  LocalBroadcastManager localBroadcastManager;
  Picasso picasso;
  Picasso thumbnailPicasso;
  ContentResolver contentResolver;
  ObservableValue<Uri> cacheDirectory;
  ErrorHandler errorReporter;
  RefWatcher refWatcher;
  ChatStore chatMessageRepository;
  Analytics analytics;
  ObservableValue<String> openChatId;
  GiphyRepository giphyRepository;
  @Bind(R.id.gif_input_layout) View gifInputLayout;
  @Bind(R.id.avatar_image) ImageView mAvatarImage;
  @Bind(R.id.chat_toolbar) Toolbar mChatActionBarToolbar;
  @Bind(R.id.chat_layout) View mChatLayout;
  @Bind(R.id.chat_media_bar) ChatMediaBar mChatMediaBar;
  @Bind(R.id.chat_recycler_view) RecyclerView mChatRecyclerView;
  @Bind(R.id.input_method_stub) View mExtraInputLayout;
  @Bind(R.id.giphy_back_button) ImageButton mGiphyBackButton;
  @Bind(R.id.giphy_search_edit_text) EditText mGiphyEditText;
  @Bind(R.id.giphy_not_found_text_vite) TextView mGiphyNotFoundTextView;
  @Bind(R.id.giphy_progress_bar) ProgressBar mGiphyProgressBar;
  @Bind(R.id.giphy_recycler_view) RecyclerView mGiphyRecyclerView;
  @Bind(R.id.match_image) ImageView mMatchImage;
  @Bind(R.id.match_layout) View mMatchLayout;
  @Bind(R.id.message_button) ImageButton mMessageButton;
  @Bind(R.id.message_edit_text) EditText mMessageEditText;
  @Bind(R.id.name_text) TextView mNameText;
  @Bind(R.id.participant_layout) View mParticipantLayout;
  @Bind(R.id.progress_overlay) FrameLayout mProgressOverlay;
  @Bind(R.id.send_gif_hint) View mSendGifHint;
  @Bind(R.id.send_gif_hint_touch_handler) View mSendGifTouchHandler;
  @Bind(R.id.soft_input_detecting_layout) SoftInputDetectingFrameLayout mSoftInputDetectingFrameLayout;
  @Bind(R.id.title_avatar_image) ImageView mTitleAvatarImage;
  @Bind(R.id.wanna_chat_text) TextView mWannaChatText;
  @Bind(R.id.text_input_layout) View textInputLayout;
  /**
   * Emits when LOADER_CHAT_STATE sees a new lastMessageTime value; the pipeline built in onResume
   * answers by syncing newer messages from the server.
   */
  final Subject<Void, Void> refreshSubject = PublishSubject.create();
  /**
   * Every outgoing message is a Bundle with chatMessageType (0 text, 2 gif, 3 sticker) plus the
   * matching chatMessageText, giphyId or stickerId key.
   */
  final Subject<Bundle, Bundle> outgoingMessageSubject = PublishSubject.create();
  final ChatLoaderCallbacks loaderCallbacks = new ChatLoaderCallbacks();
  LinearLayoutManager chatLayoutManager;
  ChatAdapter chatAdapter;
  String chatId;
  /**
   * Copied from the chats table's state column. A chat created locally gets 1, and isInputEnabled
   * treats 2 as allowing input even after the history was deleted.
   */
  int chatState;
  /**
   * How many more messages may be sent before the other user replies. Local chats start at 2, and
   * each send decrements it while responded is false.
   */
  int canWriteMessageCount;
  String firstMessageId;
  String lastMessageId;
  /**
   * These two ids bound the server range already stored locally. firstSyncedChatMessageId is
   * compared with firstMessageId to decide whether the whole history is local, and it is where
   * older paging resumes. lastSyncedChatMessageId is where the refresh fetch resumes.
   */
  String firstSyncedChatMessageId;
  String lastSyncedChatMessageId;
  /**
   * When lastReadMessage is below lastReceivedMessage in a chat with another user,
   * LOADER_CHAT_STATE broadcasts broadcastMarkChatRead.
   */
  long lastReceivedMessage;
  long lastReadMessage;
  /**
   * The lastMessageTime value that last triggered a refresh. It is null at first and set to 0 when
   * another chat is opened in place, so the next state load compares against a fresh value.
   */
  Long lastChatTimestamp;
  String participantUserId;
  InputMethodManager inputMethodManager;
  boolean responded;
  boolean canSendMessage;
  boolean started;
  boolean hasErrors;
  boolean wasDeleted;
  boolean wasHistoryDeleted;
  boolean showWelcome;
  /**
   * Only ever OR-ed towards true while a chat is shown. openChatReceiver resets it to false for a
   * new chat.
   */
  boolean firstMessageSynced;
  /**
   * messageCount is the message cursor's rows plus one when the welcome row is shown.
   * loadedMessageCount is how many items the adapter currently holds. nextPageOffset is how near
   * to the end of those items scrolling must reach before paging starts.
   */
  int messageCount;
  int loadedMessageCount;
  int nextPageOffset;
  /**
   * Guards the scroll listener so only one page-in runs at a time. It is cleared by the message
   * loader finishing or by the server fetch completing or failing.
   */
  boolean loadingMore = false;
  /**
   * True when chatId differs from participantUserId. A chat created by LOADER_AVAILABLE_CHAT uses
   * the participant id as its chat id, so it is false there and no server sync or mark-read
   * happens.
   */
  boolean isOtherUserChat;
  /**
   * Once the match layout is hidden by a user action, the message loader stops recomputing its
   * visibility.
   */
  boolean matchLayoutHidden = false;
  private Subject<String, String> photoDownloadSubject = PublishSubject.create();
  private Animation sendGifHintAnimation;
  /**
   * Scrolls to the newest message only when the created message's chatId is the chat shown here.
   */
  private final BroadcastReceiver createdMessageReceiver = new UiAvailableBroadcastReceiver(this) {
    @Override public void deliverResult(Context context, Intent intent) {
      final String otherChatId = intent.getStringExtra("chatId");
      boolean chatOpen = chatId != null && chatId.equals(otherChatId);
      if (chatOpen) {
        scrollToBottom();
      }
    }
  };
  /**
   * Removes this fragment when either the closed user or the closed chat matches this screen. It
   * needs only one match, because chatId may still be null while the chat is being resolved.
   */
  private final BroadcastReceiver closeChatReceiver = new UiAvailableBroadcastReceiver(this) {
    @Override public void deliverResult(Context context, Intent intent) {
      String userId = intent.getStringExtra("userId");
      String chatIdIntent = intent.getStringExtra("chatId");
      boolean userChatOpen = participantUserId != null && participantUserId.equals(userId);
      boolean chatOpen = chatId != null && chatId.equals(chatIdIntent);
      if (userChatOpen || chatOpen) {
        ((FragmentActivity) getHostActivity()).getSupportFragmentManager().beginTransaction().remove(ChatFragment.this).commit();
      }
    }
  };
  private final ShowBuyUnlimitedChatsBroadcastReceiver unlimitedChatsReceiver = new ShowBuyUnlimitedChatsBroadcastReceiver(this);
  /**
   * Stores the gif bytes under their id first. Only when that save emits does it switch back to
   * text input and queue a type 2 message, so the message is queued after the blob is stored. On
   * failure, nothing is queued.
   */
  private final BroadcastReceiver sendGiphyReceiver = new UiAvailableBroadcastReceiver(this) {
    @Override public void deliverResult(Context context, Intent intent) {
      final String giphyId = intent.getStringExtra("giphyId");
      byte[] blob = intent.getByteArrayExtra("giphyGifBlob");
      chatDataManager.saveBlob(giphyId, blob)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Void>() {
            @Override public void call(Void ignored) {
              gifInputLayout.setVisibility(View.GONE);
              mGiphyEditText.setText("");
              textInputLayout.setVisibility(View.VISIBLE);
              textInputLayout.requestFocus();
              inputMethodManager.showSoftInput(mMessageEditText, InputMethodManager.SHOW_IMPLICIT);
              Bundle data = new Bundle();
              data.putInt("chatMessageType", 2);
              data.putString("giphyId", giphyId);
              outgoingMessageSubject.onNext(data);
            }
          }, errorReporter::showSomethingWentWrong);
    }
  };
  /**
   * Switches this screen to another chat in place. It acts only when the chat id differs, and it
   * resets the sync flags first so the new chat's state is not mixed with the old one.
   */
  private final BroadcastReceiver openChatReceiver = new UiAvailableBroadcastReceiver(this) {
    @Override public void deliverResult(Context context, Intent intent) {
      final String cid = intent.getStringExtra("chatId");
      final String pid = intent.getStringExtra("participantUserId");
      if (chatId == null || !chatId.equals(cid)) {
        lastChatTimestamp = 0L;
        firstMessageSynced = false;
        chatId = cid;
        selectedChatId.setValue(chatId);
        participantUserId = pid;
        // Loader id 1 is LOADER_CHAT, which chains on to the state and message loaders for the new
        // chat.
        getLoaderManager().restartLoader(1, null, loaderCallbacks);
        textInputLayout.setVisibility(View.VISIBLE);
        mMessageEditText.setText("");
        if (inputMethodManager.isAcceptingText()) {
          mMessageEditText.requestFocus();
        }
        gifInputLayout.setVisibility(View.GONE);
        mGiphyEditText.setText("");
      }
    }
  };
  /**
   * Added in onViewCreated. It removes itself the first time the list's height equals the chat
   * layout's height, and onDestroyView also removes it.
   */
  private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
    @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      if (mChatRecyclerView != null && mChatLayout != null) {
        // once the list is as high as the chat layout, let it match its parent again.
        if (mChatRecyclerView.getHeight() == mChatLayout.getHeight()) {
          ViewGroup.LayoutParams params = mChatRecyclerView.getLayoutParams();
          params.height = RecyclerView.LayoutParams.MATCH_PARENT;
          mChatRecyclerView.setLayoutParams(params);
          mChatRecyclerView.removeOnLayoutChangeListener(this);
        }
      }
    }
  };
  private GiphyAdapter giphyAdapter;
  private LinearLayoutManager giphyLayoutManager;
  private String photoPath;
  private StickerPickerKeyboardHandler inputPickerController;

  /**
   * Grants write access to every activity that can handle the intent. takePhoto uses this only on
   * API 19 and below.
   */
  private void grantUriPermissions(Intent intent, Uri uri) {
    List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities
        (intent, PackageManager.MATCH_DEFAULT_ONLY);
    for (ResolveInfo resolveInfo : resInfoList) {
      String packageName = resolveInfo.activityInfo.packageName;
      getContext().grantUriPermission(packageName, uri, Intent
          .FLAG_GRANT_WRITE_URI_PERMISSION);
    }
  }

  private void revokeUriPermission2(Uri uri) {
    getContext().revokeUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
  }

  /**
   * A smooth scroll is used only when the remaining distance is under the
   * chat_fast_scroll_threshold resource; otherwise scrollToBottom jumps.
   */
  private boolean canFastScroll() {
    return mChatRecyclerView != null && getRemainingScrollRange() < getResources().getInteger(R.integer.chat_fast_scroll_threshold);
  }

  /**
   * Distance left between the end of the visible window and the end of the content. For example,
   * range 3000, offset 1500 and extent 1000 give 500, while offset 2000 gives 0.
   */
  private int getRemainingScrollRange() {
    return mChatRecyclerView.computeVerticalScrollRange() - mChatRecyclerView.computeVerticalScrollOffset() - mChatRecyclerView.computeVerticalScrollExtent();
  }

  /**
   * Zero or less counts as the bottom, so a list with nothing left to scroll qualifies.
   */
  private boolean isAtBottom() {
    return getRemainingScrollRange() <= 0;
  }

  private void unregisterReceivers() {
    localBroadcastManager.unregisterReceiver(openChatReceiver);
    localBroadcastManager.unregisterReceiver(closeChatReceiver);
    localBroadcastManager.unregisterReceiver(createdMessageReceiver);
    localBroadcastManager.unregisterReceiver(sendGiphyReceiver);
    localBroadcastManager.unregisterReceiver(unlimitedChatsReceiver);
  }

  /**
   * Starts a fade only while the hint is visible and no earlier fade is still running, so repeated
   * calls do not restart it. The end callback re-checks the view because it may have been unbound
   * by then.
   */
  private void animateSendGifHintOut() {
    hideSendGifTouchHandler();
    if (mSendGifHint != null && mSendGifHint.getVisibility() != View.GONE && (sendGifHintAnimation == null || sendGifHintAnimation.hasEnded())) {
      sendGifHintAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
      mSendGifHint.startAnimation(sendGifHintAnimation);
      sendGifHintAnimation.setAnimationListener(new AnimationEndListener() {
        @Override public void onAnimationEnd(Animation animation) {
          super.onAnimationEnd(animation);
          if (mSendGifHint != null) {
            mSendGifHint.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  private void hideSendGifTouchHandler() {
    mSendGifTouchHandler.setOnTouchListener(null);
    mSendGifTouchHandler.setVisibility(View.GONE);
  }

  /**
   * True only for an empty chat: no last message id, no message rows, and history not deleted
   * unless chatState is 2. The message loader shows the match layout exactly when this is true.
   */
  private boolean isInputEnabled() {
    return lastMessageId == null && messageCount == 0 && (!wasHistoryDeleted || chatState == 2);
  }

  private void focusMessageInput() {
    mMessageEditText.requestFocus();
    inputMethodManager.showSoftInput(mMessageEditText, 0);
  }

  /**
   * Null-checked because onStop calls it and the views may already be unbound.
   */
  private void clearInputFocus() {
    if (mGiphyEditText != null) {
      mGiphyEditText.clearFocus();
    }

    if (mMessageEditText != null) {
      mMessageEditText.clearFocus();
    }
  }

  /**
   * Puts a new StickerPickerFragment into the input_method_stub container; onViewCreated calls
   * this once per view creation.
   */
  private void showStickerPicker() {
    getChildFragmentManager().beginTransaction()
        .add(R.id.input_method_stub, new StickerPickerFragment())
        .commit();
  }

  private void showGiphyPicker() {
    scrollToBottomIfNeeded();
    animateSendGifHintOut();
    setMatchLayoutHidden(true);
    // if there are no gifs shown yet,
    if (giphyAdapter.getItemCount() == 0) {
      // Clearing the text feeds an empty query to the search pipeline from onResume, which then
      // searches defaultGifQuery. distinctUntilChanged drops it if the text was already empty.
      mGiphyEditText.setText("");
    }
    // toggle visibility of the picker controls and input.
    gifInputLayout.setVisibility(View.VISIBLE);
    textInputLayout.setVisibility(View.GONE);
    // show the keyboard
    if (mGiphyEditText.requestFocus()) {
      inputMethodManager.showSoftInput(mGiphyEditText, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private void showTextInput() {
    gifInputLayout.setVisibility(View.GONE);
    textInputLayout.setVisibility(View.VISIBLE);
    textInputLayout.requestFocus();
    // clear out search results
    mGiphyEditText.setText("");
  }

  /**
   * Like showTextInput, but it also asks for the keyboard and marks the text button selected; the
   * Giphy back button uses this.
   */
  private void switchToTextInput() {
    showTextInput();
    inputMethodManager.showSoftInput(textInputLayout, InputMethodManager.SHOW_IMPLICIT);
    // toggle selected.
    mChatMediaBar.setButtonSelected(R.id.text_button, true);
  }

  private void showPhotoOptions() {
    //close keyboard if open
    KeyboardUtils.hideKeyboardWith(getActivity(), inputMethodManager);
    // Until the other user has replied, a photo cannot be sent, so only an explanatory dialog is
    // shown.
    if (!responded) {
      // message the user, they can't send an image yet.
      new AlertDialog.Builder(getActivity())
          .setTitle(R.string.wait_for_reply)
          .setMessage(R.string.you_need_to_get_a_reply_to_send_photo)
          .setPositiveButton(R.string.ok, null)
          .create()
          .show();
    } else {
      // ask the user to choose.
      new AlertDialog.Builder(getActivity())
          .setTitle(R.string.add_a_new_photo)
          .setItems(new String[]{resources.getString(R.string.choose_from_gallery), resources.getString(R.string.take_photo)}, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Item 1 is the take-photo entry; index 0 and any other index go to the gallery.
              switch (which) {
                case 1:
                  takePhoto();
                  break;
                default:
                  pickPhotoFromGallery();
                  break;
              }
              dialog.dismiss();
            }
          })
          .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .create()
          .show();
    }
  }

  /**
   * Closes the keyboard and any picker, restores the text input, drops focus from both inputs and
   * clears the media bar selection. Touches on the list and layouts call it.
   */
  private void hideAllPickers() {
    KeyboardUtils.hideKeyboardWith(getActivity(), inputMethodManager);
    inputPickerController.hidePicker(true);
    showTextInput();
    mGiphyEditText.clearFocus();
    mMessageEditText.clearFocus();
    mChatMediaBar.setAllButtonsUnselected();
  }

  private void pickPhotoFromGallery() {
    // ask user for an image from the gallery,
    // the result is resized/compressed in onActivityResult.
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
      // Request code 100 marks a gallery result in onActivityResult. If no app can handle the pick
      // intent, nothing happens.
      startActivityForResult(intent, 100);
    }
  }

  /**
   * The camera writes into a fixed file in the cache directory. Its path is kept in photoPath,
   * which is also saved across recreation, because onActivityResult reads the image from that
   * path. Request code 200 marks a camera result.
   */
  private void takePhoto() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // make sure the camera is available
    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
      Uri directory = cacheDirectory.getValue();
      String filename = "temporary_chat_photo.jpg";
      String fileLocation = Uri.withAppendedPath(directory, filename).getPath();
      File image = new File(fileLocation);
      // If the file cannot be written, the method returns quietly and no camera is launched.
      if (ImageFiles.isWritable(image)) {
        photoPath = image.getPath();
      } else {
        return;
      }
      Uri contentUri = FileProvider.getUriForFile(getContext(), getString(R.string.fileprovider_authority), image);

      intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
      // On API 19 and below, write access is granted per handling package; onActivityResult
      // revokes it after the result on those versions.
      if (Build.VERSION.SDK_INT <= 19) {
        grantUriPermissions(intent, contentUri);
      }
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      startActivityForResult(intent, 200);
    }
  }

  /**
   * Photo ids are dropped while networkState is not "available" and are not retried here. Each id
   * that passes starts ChatPhotoDownloadService. The subscription lives until bindToLifecycle ends
   * it.
   */
  private void subscribePhotoDownloads() {
    photoDownloadSubject
        .compose(bindToLifecycle())
        .filter(new Func1<String, Boolean>() {
          @Override
          public Boolean call(String ignored) {
            return "available".equals(networkState.getValue());
          }
        })
        .doOnNext(new Action1<String>() {
          @Override
          public void call(String photoId) {
            ChatPhotoDownloadService.start(getContext(), photoId);
          }
        })
        .subscribe(new Action1<String>() {
          @Override
          public void call(String s) {
          }
        }, new ErrorAction());
  }

  /**
   * Paired with unregisterReceivers in onPause, so these broadcasts are handled only while the
   * fragment is resumed.
   */
  private void registerReceivers() {
    localBroadcastManager.registerReceiver(openChatReceiver, new IntentFilter("broadcastOpenChat"));
    localBroadcastManager.registerReceiver(closeChatReceiver, new IntentFilter("broadcastCloseChat"));
    localBroadcastManager.registerReceiver(createdMessageReceiver, new IntentFilter("broadcastCreatedChatMessage"));
    localBroadcastManager.registerReceiver(sendGiphyReceiver, new IntentFilter("broadcastSendGiphy"));
    localBroadcastManager.registerReceiver(unlimitedChatsReceiver, new IntentFilter("ACTION_SHOW_BUY_UNLIMITED_CHATS"));
  }

  /**
   * Scrolls only when already at the bottom, so a user reading older messages keeps their place.
   */
  private void scrollToBottomIfNeeded() {
    if (isAtBottom()) {
      scrollToBottom();
    }
  }

  /**
   * Adds the send screen over R.id.main and puts it on the back stack, so back returns to the
   * chat.
   */
  private void showPhotoSendFragment(String temporaryUrl, String source) {
    final ChatPhotoSendFragment fragment = ChatPhotoSendFragment.newInstance(chatId, participantUserId, temporaryUrl, source, this);
    getFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        .add(R.id.main, fragment)
        .addToBackStack((String)null)
        .commit();
  }

  private void setPickerVisible(boolean showPicker) {
    inputPickerController.hidePicker(showPicker);
  }

  /**
   * Does nothing when the fragment is no longer attached to an activity.
   */
  private void showChatPhoto(String messageId) {
    // Open the picture.
    FragmentActivity activity = getActivity();
    if (activity != null) {
      KeyboardUtils.hideKeyboardWith(activity, inputMethodManager);
      final ChatPhotoFragment fragment = ChatPhotoFragment.newInstance(messageId);
      activity.getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
          .add(R.id.main, fragment)
          .addToBackStack((String)null)
          .commit();
    }
  }

  private void sendSticker(String stickerId) {
    Bundle data = new Bundle();
    data.putInt("chatMessageType", 3);
    data.putString("stickerId", stickerId);
    outgoingMessageSubject.onNext(data);
  }

  /**
   * Every subscription made here uses bindToLifecycle, so RxLifecycle ends it at onPause and the
   * next onResume builds it again. Without a chatId yet, the chat is resolved by participant
   * through LOADER_AVAILABLE_CHAT.
   */
  @Override public void onResume() {
    super.onResume();
    KeyboardUtils.setAdjustResize(getActivity());
    if (chatId != null) {
      selectedChatId.setValue(chatId);
      getLoaderManager().initLoader(LOADER_CHAT, null, loaderCallbacks);
    } else {
      getLoaderManager().initLoader(LOADER_AVAILABLE_CHAT, null, loaderCallbacks);
    }
    registerReceivers();
    localBroadcastManager.sendBroadcast(new Intent("broadcastHideSearch"));
    // CHECKSTYLE:OFF
    refreshSubject
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .filter(new Func1<Void, Boolean>() {
          @Override public Boolean call(Void ignored) {
            return isOtherUserChat && lastMessageId != null && !lastMessageId.equals(lastSyncedChatMessageId);
          }
        })
        .concatMap(new Func1<Void, Observable<List<ChatMessageV5>>>() {
          @Override public Observable<List<ChatMessageV5>> call(Void ignored) {
            return chatDataManager.fetchMessagesFrom(chatId, lastSyncedChatMessageId);
          }
        })
        .flatMap(new Func1<List<ChatMessageV5>, Observable<Void>>() {
          @Override public Observable<Void> call(final List<ChatMessageV5> chatMessages) {
            return chatDataManager.saveMessagesIfAny(chatId, ownUserId.get(), participantUserId, chatMessages)
                .map(new Func1<Void, Void>() {
                  @Override public Void call(Void ignored) {
                    // For example, with 3 messages, index 0 becomes lastSyncedChatMessageId, index
                    // 2 becomes firstSyncedChatMessageId if none was set, and loadedMessageCount
                    // grows by 3.
                    int newCount = chatMessages.size();
                    if (newCount > 0) {
                      final ChatMessageV5 newest = chatMessages.get(newCount - 1);
                      if (firstSyncedChatMessageId == null) {
                        firstSyncedChatMessageId = newest.getChatMessageId();
                        firstMessageSynced |= firstSyncedChatMessageId.equals(firstMessageId);
                        showWelcome = firstMessageSynced && !started && !wasHistoryDeleted && !wasDeleted;
                      }
                      lastSyncedChatMessageId = chatMessages.get(0).getChatMessageId();
                      loadedMessageCount += newCount;
                      contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
                    }
                    return null;
                  }
                });
          }
        })
        .lastOrDefault(null)
        .flatMap(new Func1<Void, Observable<Void>>() {
          @Override public Observable<Void> call(Void ignored) {
            return chatMessageRepository.saveSyncState(chatId, hasErrors, firstSyncedChatMessageId, lastSyncedChatMessageId);
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Void>() {
          @Override public void call(Void ignored) {
          }
        }, errorReporter::showSomethingWentWrong);
    // CHECKSTYLE:ON
    com.jakewharton.rxbinding.widget.RxTextView.textChanges(mGiphyEditText).compose(bindToLifecycle()).map(String::valueOf)
        .subscribe(new Action1<String>() {
          @Override public void call(String newText) {
          }
        }, errorReporter::showSomethingWentWrong);
    // Gif search: typing is deduplicated, then debounced by 200 ms, so typing "cat" quickly
    // searches once. switchMap drops the results of an older query still in flight.
    com.jakewharton.rxbinding.widget.RxTextView.textChanges(mGiphyEditText).compose(bindToLifecycle()).observeOn(Schedulers.io())
        .map(new Func1<CharSequence, String>() {
          @Override public String call(CharSequence s) {
            return String.valueOf(s);
          }
        })
        .distinctUntilChanged()
        .debounce(200L, TimeUnit.MILLISECONDS)
        .switchMap(new Func1<String, Observable<? extends GetGifSearchResponse>>() {
          @Override public Observable<? extends GetGifSearchResponse> call(final String query) {
            String q = TextUtils.isEmpty(query) ? defaultGifQuery.getValue() : query;
            return giphyRepository.searchGifs(q)
                .onErrorResumeNext(new Func1<Throwable, Observable<GetGifSearchResponse>>() {
                  @Override public Observable<GetGifSearchResponse> call(Throwable error) {
                    // Interrupted requests and JSON mapping failures are swallowed quietly, and
                    // other errors are reported. Every error becomes a null response, so the
                    // search stream keeps running.
                    if (!(error instanceof InterruptedIOException) && !(error instanceof JsonMappingException)) {
                      errorReporter.showSomethingWentWrong(error);
                    }
                    return Observable.just(null);
                  }
                });
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<GetGifSearchResponse>() {
          @Override public void call(GetGifSearchResponse response) {
            // Null stands for a failed search and leaves the current gifs unchanged.
            if (response != null) {
              List<GiphyGif> gifs = response.getData();
              if (mGiphyNotFoundTextView != null && mGiphyRecyclerView != null && mGiphyProgressBar != null) {
                if (gifs.size() > 0) {
                  mGiphyNotFoundTextView.setVisibility(View.GONE);
                } else {
                  mGiphyNotFoundTextView.setVisibility(View.VISIBLE);
                }
                // scroll back to the first gif.
                mGiphyRecyclerView.scrollToPosition(0);
                mGiphyProgressBar.setVisibility(View.GONE);
              }
              giphyAdapter.setGifs(gifs);
              giphyAdapter.notifyDataSetChanged();
            }
          }
        }, errorReporter::showSomethingWentWrong);
    // Handles every queued message on the main thread, whatever its type.
    outgoingMessageSubject
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Bundle>() {
          @Override public void call(Bundle data) {
            int messageType = data.getInt("chatMessageType");
            String text = data.getString("chatMessageText");
            String giphyId = data.getString("giphyId");
            String stickerId = data.getString("stickerId");
            long packetId = packetIdCounter.getValue().getAndIncrement();

            // CHECKSTYLE:OFF
            if (chatId.equals(participantUserId)) {
              Long latestChatTimestamp = latestChatTime.get();
              KeyboardUtils.hideKeyboardWith(getActivity(), inputMethodManager);
              if (!"unlocked".equals(accountState.get())) {
                if (latestChatTimestamp != null && latestChatTimestamp > timeProvider.elapsedMillis()) {
                  showUnlimitedChats();
                  return;
                }
              }
            }
            // CHECKSTYLE:ON
            if (canSendMessage) {
              // The creation time serves as both the local message id, as a string, and the
              // message time.
              long createdTime = timeProvider.elapsedMillis();
              Intent intent = new Intent("broadcastCreateAndSendChatMessage");
              intent.putExtra("chatId", chatId);
              intent.putExtra("participantUserId", participantUserId);
              intent.putExtra("chatMessageId", String.valueOf(createdTime));
              intent.putExtra("chatMessageType", messageType);
              intent.putExtra("chatMessageText", text);
              intent.putExtra("giphyId", giphyId);
              intent.putExtra("stickerId", stickerId);
              intent.putExtra("chatMessagePacketId", packetId);
              intent.putExtra("chatMessageTime", createdTime);
              intent.putExtra("responded", responded);
              localBroadcastManager.sendBroadcast(intent);
              scrollToBottom();
              // For example, a new chat starts with a count of 2: the first send leaves 1, the
              // second leaves 0 and clears canSendMessage, and a third attempt shows the
              // wait-for-reply dialog. A later state load recomputes canSendMessage from the
              // stored row.
              if (!responded) {
                // the other user hasn't responded yet, update the message count.
                canWriteMessageCount--;
                canSendMessage = canWriteMessageCount > 0;
              }
            } else {
              new AlertDialog.Builder(getActivity())
                  .setTitle(R.string.wait_for_reply)
                  .setMessage(R.string.you_cant_send_more_message_without_getting_a_reply)
                  .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                    }
                  })
                  .create().show();
            }
          }
        }, errorReporter::showSomethingWentWrong);
    openChatId.setValue(TAG);
    analytics.trackScreen("ChatScreen");
  }

  /**
   * Undoes onResume: adjust-nothing input mode, pickers closed, open and selected chat cleared,
   * and receivers unregistered.
   */
  @Override public void onPause() {
    super.onPause();
    KeyboardUtils.setAdjustNothing(getActivity());
    hideAllPickers();
    openChatId.setValue(null);
    selectedChatId.setValue(null);
    unregisterReceivers();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // refWatcher may be null, so leak watching happens only when one was injected.
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_chat, container, false);
    // Views are bound before injection and before setSupportActionBar reads mChatActionBarToolbar.
    // The host must be a MainActivity or the cast fails.
    ButterKnife.bind(this, view);
    MintApp.from(getActivity()).getAppComponent().inject(this);
    ((MainActivity)getActivity()).setSupportActionBar(mChatActionBarToolbar);
    setHasOptionsMenu(true);
    return view;
  }

  /**
   * Both camera (200) and gallery (100) results are compressed at quality 70 into the same
   * temporary file, bounded by the imageWidth and imageHeight preferences, and then shown in the
   * send screen. A cancelled result does nothing beyond clearing photoPath.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 200 || requestCode == 100) {
        Uri imagePath;
        final String source;
        if (200 == requestCode) {
          // retrieve the image from the camera
          imagePath = Uri.fromFile(new File(photoPath));
          if (Build.VERSION.SDK_INT <= 19) {
            revokeUriPermission2(imagePath);
          }
          source = "camera";
        } else {
          // retrieve the image selected from the gallery.
          imagePath = data.getData();
          source = "gallery";
        }
        Uri directory = cacheDirectory.getValue();
        String filename = "temporary_chat_photo.jpg";
        Uri dest = Uri.withAppendedPath(directory, filename);
        ImageFiles.compressImage(contentResolver, imagePath, dest, 70, imageWidth.get(), imageHeight.get())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<String>() {
              @Override
              public void call(String temporaryUrl) {
                showPhotoSendFragment(temporaryUrl, source);
              }
            }, new ErrorAction());
      }
    }
    // Cleared for every result, including cancelled ones and other request codes.
    photoPath = null;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // participantUserId comes from the arguments, which must be present or getArguments returns
    // null here.
    participantUserId = getArguments().getString("participantUserId");
    if (savedInstanceState != null) {
      // Restores the camera file path when the fragment was recreated while the camera was open.
      photoPath = savedInstanceState.getString("photoPath");
    }
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clears any existing menu items before inflating the chat menu.
    menu.clear();
    inflater.inflate(R.menu.chat, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  // CHECKSTYLE:OFF
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The handler works on the input stub and the soft-input-detecting layout, and every picker
    // call in this class goes through it.
    inputPickerController = new StickerPickerKeyboardHandler(mExtraInputLayout, mSoftInputDetectingFrameLayout);
    showStickerPicker();
    inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    mChatRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
    mChatMediaBar.setMediaButtonListener(this);

    ActionBar ab = ((MainActivity)getActivity()).getSupportActionBar();
    if (ab != null) {
      ab.setDisplayShowTitleEnabled(false);
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setDisplayShowHomeEnabled(true);
      ab.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    // Starting page size; the first message load replaces it with the adapter's item count.
    loadedMessageCount = resources.getInteger(R.integer.chat_first_page_size);
    nextPageOffset = resources.getInteger(R.integer.chat_next_page_offset);

    View.OnTouchListener clearFocus = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN and ACTION_MOVE fall through to default, so every event returns false and
        // scrolling and clicks still reach the view.
        switch(event.getAction()) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_MOVE:
            hideAllPickers();
          default:
            return false;
        }
      }
    };
    mChatRecyclerView.setOnTouchListener(clearFocus);
    mMatchLayout.setOnTouchListener(clearFocus);
    mChatLayout.setOnTouchListener(clearFocus);
    // set the match layout whenever we get the message focus
    mMessageEditText.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          mChatMediaBar.setAllButtonsUnselected();
          mChatMediaBar.setButtonSelected(R.id.text_button, true);
          setMatchLayoutHidden(true);
          scrollToBottomIfNeeded();
        }
        // allow click event to pass on.
        return false;
      }
    });

    // Pages in older messages when the last visible position passes loadedMessageCount minus
    // nextPageOffset. For example, with 50 loaded and an offset of 10, paging starts past position
    // 40. If the local cursor has more rows than are loaded, the limit grows by pageSizeStep and
    // the loader re-queries; otherwise older messages are fetched from the server starting at
    // firstSyncedChatMessageId.
    mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (isOtherUserChat && !firstMessageSynced && !loadingMore && chatLayoutManager.findLastVisibleItemPosition() > loadedMessageCount - nextPageOffset) {
          // page in
          loadingMore = true;
          if (loadedMessageCount != messageCount) {
            loadedMessageCount += pageSizeStep.getValue();
            contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
          } else if (!firstMessageSynced) {
            chatDataManager.fetchMessagesOrLatest(chatId, firstSyncedChatMessageId)
                .compose(ChatFragment.this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<ChatMessageV5>, Observable<Void>>() {
                  @Override
                  public Observable<Void> call(final List<ChatMessageV5> chatMessages) {
                    return chatDataManager.saveMessagesIfAny(chatId, ownUserId.get(), participantUserId, chatMessages)
                        .flatMap(new Func1<Void, Observable<Void>>() {
                          @Override
                          public Observable<Void> call(Void ignored) {
                            int newCount = chatMessages.size();
                            if (newCount > 0) {
                              final ChatMessageV5 newest = chatMessages.get(newCount - 1);
                              // The last item of the fetched batch becomes the new older bound,
                              // and reaching firstMessageId marks the whole history as synced.
                              firstSyncedChatMessageId = newest.getChatMessageId();
                              firstMessageSynced |= firstSyncedChatMessageId.equals(firstMessageId);
                              showWelcome = firstMessageSynced && !started && !wasHistoryDeleted && !wasDeleted;
                              return chatMessageRepository.saveSyncState(chatId, hasErrors, firstSyncedChatMessageId, lastSyncedChatMessageId)
                                  .map(new Func1<Void, Void>() {
                                    @Override
                                    public Void call(Void aVoid) {
                                      // loadedMessageCount grows only after the sync state has
                                      // been saved, and a failed save leaves it unchanged.
                                      loadedMessageCount += newCount;
                                      return aVoid;
                                    }
                                  });
                            }
                            return Observable.just(null);
                          }
                        });
                  }
                })
                .subscribe(new Action1<Void>() {
                  @Override
                  public void call(Void ignored) {
                    contentResolver.notifyChange(ChatMessagesTable.contentUri, null);
                  }
                }, new Action1<Throwable>() {
                  @Override
                  public void call(Throwable error) {
                    loadingMore = false;
                    errorReporter.showSomethingWentWrong(error);
                  }

                }, new Action0() {
                  @Override
                  public void call() {
                    loadingMore = false;
                  }
                });
          }
        }
      }
    });

    // chatId may be null here, which makes onResume resolve the chat through
    // LOADER_AVAILABLE_CHAT.
    chatId = getArguments().getString("chatId");
    selectedChatId.setValue(chatId);

    // With reverse layout, position 0 sits at the bottom. Since messages are sorted newest first,
    // the newest message shows at the bottom and higher positions are older.
    chatLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
    mChatRecyclerView.setLayoutManager(chatLayoutManager);
    mChatRecyclerView.setItemAnimator(new DefaultItemAnimator());
    chatAdapter = new ChatAdapter(getActivity(), this, localBroadcastManager, picasso,
        thumbnailPicasso, this, giphyRepository, giphyApiKey, adapterLimit.getValue());
    mChatRecyclerView.setAdapter(chatAdapter);

    giphyLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    mGiphyRecyclerView.setLayoutManager(giphyLayoutManager);
    mGiphyRecyclerView.setItemAnimator(new DefaultItemAnimator());
    giphyAdapter = new GiphyAdapter(getActivity(), localBroadcastManager, giphyRepository);
    mGiphyRecyclerView.setAdapter(giphyAdapter);
    mGiphyRecyclerView.addItemDecoration(new GiphyPickerItemDecoration());

    mAvatarImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the participant goes back when that participant is the current user, and
        // otherwise asks for their profile through a broadcast.
        if (participantUserId.equals(currentUserId.getValue())) {
          getActivity().onBackPressed();
        } else {
          Intent intent = new Intent("broadcastOpenProfile");
          intent.putExtra("userId", participantUserId);
          localBroadcastManager.sendBroadcast(intent);
        }
      }
    });

    mParticipantLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (participantUserId.equals(currentUserId.getValue())) {
          getActivity().onBackPressed();
        } else {
          Intent intent = new Intent("broadcastOpenProfile");
          intent.putExtra("userId", participantUserId);
          localBroadcastManager.sendBroadcast(intent);
        }
      }
    });

    // Stays disabled until the text watcher sees non-blank text.
    mMessageButton.setEnabled(false);
    mMessageButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The text is trimmed before sending, and the input is cleared before the message is
        // queued.
        String text = mMessageEditText.getText().toString().trim();
        mMessageEditText.setText("");
        Bundle data = new Bundle();
        data.putInt("chatMessageType", 0);
        data.putString("chatMessageText", text);
        outgoingMessageSubject.onNext(data);
      }
    });

    mSendGifHint.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showGiphyPicker();
      }
    });

    mGiphyBackButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        switchToTextInput();
      }
    });

    mMessageEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps input at 3000 characters. Setting the cut text calls this watcher again, but the
        // length is then 3000, so it stops there, and the cursor is moved to the end.
        if (s.length() > 3000) {
          mMessageEditText.setText(s.subSequence(0, 3000));
          mMessageEditText.setSelection(mMessageEditText.length());
        }
      }

      @Override public void afterTextChanged(Editable s) {
        if (mMessageButton != null) {
          // Whitespace-only text keeps the send button disabled.
          mMessageButton.setEnabled(s.toString().trim().length() > 0);
        }
      }
    });
    subscribePhotoDownloads();
  }

  @Override public void openChatPhoto(String id, boolean viewMessage) {
    // Viewing marks the photo viewed on the server and stores the returned photo. The photo is
    // opened only if its state is not "expired", and an expired one is skipped silently.
    if (viewMessage) {
      chatPhotoApi.markChatPhotoViewed(chatId, id)
          .compose(bindToLifecycle())
          .flatMap(new Func1<ChatPhoto, Observable<ChatPhoto>>() {
            @Override public Observable<ChatPhoto> call(final ChatPhoto chatPhoto) {
              return chatDataManager.updatePhoto(chatPhoto)
                  .map(new Func1<Void, ChatPhoto>() {
                    @Override
                    public ChatPhoto call(Void ignored) {
                      return chatPhoto;
                    }
                  });
            }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .filter(new Func1<ChatPhoto, Boolean>() {
            @Override public Boolean call(ChatPhoto photo) {
              return !"expired".equals(photo.getState());
            }
          })
          .subscribe(new Action1<ChatPhoto>() {
            @Override
            public void call(ChatPhoto chatPhoto) {
              showChatPhoto(id);
            }
          }, new ErrorAction());
    } else {
      showChatPhoto(id);
    }
  }

  @Override
  public void onGifSelected(GiphyProtos.GifMessage gifMessage) {
    // Does nothing when the fragment is no longer attached to an activity.
    FragmentActivity activity = getActivity();
    if (activity != null) {
      KeyboardUtils.hideKeyboardWith(activity, inputMethodManager);
      final ChatGifFragment fragment = ChatGifFragment.newInstance(gifMessage);
      activity.getSupportFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
          .add(R.id.main, fragment)
          .addToBackStack((String)null)
          .commit();
    }
  }

  /**
   * Records the choice so the message loader stops deciding the match layout's visibility.
   */
  public void setMatchLayoutHidden(boolean layoutHidden) {
    matchLayoutHidden = layoutHidden;
    mMatchLayout.setVisibility(layoutHidden ? View.GONE : View.VISIBLE);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intent intent;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up navigation pops the fragment back stack. The other actions only broadcast a dialog
        // request carrying the chat id or the user id.
        getFragmentManager().popBackStack();
        return true;
      case R.id.clear_chat_history_action:
        intent = new Intent("broadcastShowDeleteChatHistoryDialog");
        intent.putExtra("chatId", chatId);
        localBroadcastManager.sendBroadcast(intent);
        return true;
      case R.id.delete_chat_action:
        intent = new Intent("broadcastShowDeleteChatDialog");
        intent.putExtra("chatId", chatId);
        localBroadcastManager.sendBroadcast(intent);
        return true;
      case R.id.block_user_action:
        intent = new Intent("broadcastShowBlockUserDialog");
        intent.putExtra("userId", participantUserId);
        localBroadcastManager.sendBroadcast(intent);
        return true;
      case R.id.report_user_action:
        intent = new Intent("broadcastShowReportUserDialog");
        intent.putExtra("userId", participantUserId);
        localBroadcastManager.sendBroadcast(intent);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * The sticker id string from StringListener is sent straight as a type 3 message.
   */
  @Override public void onValueChanged(String stickerId) {
    sendSticker(stickerId);
  }

  /**
   * Calls toggle on the picker handler instead of only hiding; the stickers button calls this.
   */
  public void hideStickerPicker() {
    inputPickerController.toggle();
  }

  @Override public void onButtonClicked(View button) {
    // The text and stickers buttons return early and keep the media bar selection they set. Giphy
    // and photo fall through to unselect all buttons. Unknown ids change nothing.
    switch (button.getId()) {
      case R.id.text_button:
        // hide any active pickers
        setPickerVisible(false);
        setMatchLayoutHidden(true);
        scrollToBottomIfNeeded();
        focusMessageInput();
        return;
      case R.id.giphy_button:
        setPickerVisible(true);
        showGiphyPicker();
        break;
      case R.id.stickers_button:
        hideStickerPicker();
        return;
      case R.id.photo_button:
        setPickerVisible(true);
        showPhotoOptions();
        break;
      default:
        return;
    }
    mChatMediaBar.setAllButtonsUnselected();
  }

  /**
   * Queued ids are started only while the network state is "available".
   */
  @Override public void downloadChatPhoto(String chatPhotoId) {
    photoDownloadSubject.onNext(chatPhotoId);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only a pending camera path is saved; onCreate reads it back.
    if (photoPath != null) {
      outState.putString("photoPath", photoPath);
    }
  }

  @Override public void onStop() {
    super.onStop();
    // Clears the Giphy cache on the io scheduler without waiting for or reporting the result.
    giphyRepository.clearCache()
        .subscribeOn(Schedulers.io())
        .subscribe(new EmptySubscriber());
    clearInputFocus();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The listener is removed before unbind, because unbind nulls mChatRecyclerView.
    mChatRecyclerView.removeOnLayoutChangeListener(layoutChangeListener);
    ButterKnife.unbind(this);
  }

  void showUnlimitedChats() {
    // Adds the unlimited chats screen over R.id.main on the back stack.
    getFragmentManager().beginTransaction()
        .add(R.id.main, new UnlimitedChatsFragment())
        .addToBackStack((String)null)
        .commit();
  }

  @Override public void cleanUpChatPhoto(String chatPhotoId) {
    ChatPhotoCleanUpService.start(getContext(), chatPhotoId);
  }

  /**
   * Returns true only when a visible picker was just hidden by this call, and false otherwise.
   */
  @Override public boolean isActive() {
    if (inputPickerController != null && inputPickerController.isPickerVisible()) {
      inputPickerController.hidePicker(true);
      return true;
    }
    return false;
  }

  void scrollToBottom() {
    if (mChatRecyclerView != null) {
      // Runs 500 ms later and re-checks the list, because the view may be unbound by then.
      mChatRecyclerView.postDelayed(new Runnable() {
        @Override public void run() {
          if (mChatRecyclerView != null) {
            if (canFastScroll()) {
              // Integer.MAX_VALUE scrolls as far as the list allows; smooth scrolling is used only
              // when the remaining distance is short.
              mChatRecyclerView.smoothScrollBy(Integer.MAX_VALUE, Integer.MAX_VALUE);
            } else {
              mChatRecyclerView.scrollBy(Integer.MAX_VALUE, Integer.MAX_VALUE);
            }
          }
        }
      }, 500L);
    }
  }

  /**
   * Clearing input only scrolls to the newest message here.
   */
  @Override public void clearInput() {
    scrollToBottom();
  }

  /**
   * Turns the four loader ids into queries keyed by participantUserId and applies their results to
   * the fragment's shared fields.
   */
  private class ChatLoaderCallbacks extends CursorLoaderCallbacks {

    @Override public Loader<Cursor> onCreateLoader(int id, Bundle args) {
      switch (id) {
        // Only the chat id is needed to resolve the participant's chat.
        case LOADER_AVAILABLE_CHAT: {
          final CursorLoader query = new CursorLoader(ChatFragment.this.getActivity());
          query.setUri(ChatsTable.contentUri);
          query.setProjection(new String[]{
              "id"
          });
          query.setSelection("participant_user_id = ?");
          query.setSelectionArgs(new String[] {participantUserId});
          return query;
        }
        // Sending-permission and read-state columns, used to compute canSendMessage, mark-read and
        // refresh.
        case LOADER_CHAT_STATE: {
          final CursorLoader query = new CursorLoader(ChatFragment.this.getActivity());
          query.setUri(ChatsTable.fullUri);
          query.setProjection(new String[]{"id", "responded",
              "started", "first_message_id",
              "last_message_id", "participant_user_id",
              "can_write_message_count",
              "last_received_message",
              "last_received_message",
              "last_read_message",
              "was_deleted", "was_history_deleted",
              "has_errors",
              "first_synced_chat_message_id",
              "last_synced_chat_message_id"
          });
          query.setSelection("chats.participant_user_id = ?");
          query.setSelectionArgs(new String[] {participantUserId});
          return query;
        }
        // Chat row joined with profile and match columns for the header and match layout.
        case LOADER_CHAT: {
          final CursorLoader query = new CursorLoader(ChatFragment.this.getActivity());
          query.setUri(ChatsTable.fullUri);
          query.setProjection(new String[]{
              "chats.rowid", "id", "responded", "started",
              "first_message_id", "last_message_id", "participant_user_id",
              "was_deleted", "was_history_deleted",
              "state",
              "user_id",
              "first_name",
              "avatar_url",
              "has_errors",
              "first_synced_chat_message_id",
              "last_synced_chat_message_id", "admirer_id",
              "favorite_id", "favorite_sync_state"});
          query.setSelection("chats.participant_user_id = ?");
          query.setSelectionArgs(new String[] {participantUserId});
          return query;
        }
        // Newest first, which together with the reverse layout puts the newest message at the
        // bottom.
        case LOADER_CHAT_MESSAGES: {
          final CursorLoader query = new CursorLoader(ChatFragment.this.getActivity());
          query.setUri(ChatMessagesTable.fullUri);
          query.setProjection(new String[]{"chat_messages.rowid", "id", "type",
              "is_from", "text", "created_time",
              "sync_state", "chat_photo_id", "ttl", "url",
              "local_uri", "progress",
              "expire_time", "state",
              "giphy_blob", "sticker_blob"
          });
          query.setSelection("participant_user_id = ?");
          query.setSelectionArgs(new String[] {participantUserId});
          query.setSortOrder("created_time desc");
          return query;
        }
      }
      throw new UnsupportedOperationException("Unknown loader with id: " + id);
    }

    @Override public void onLoaderReset(Loader<Cursor> loader) {
      switch (loader.getId()) {
        case LOADER_CHAT_STATE:
        case LOADER_AVAILABLE_CHAT:
        case LOADER_CHAT:
          break;
        // Only the message cursor is held by the adapter, so only it needs releasing.
        case LOADER_CHAT_MESSAGES: {
          chatAdapter.changeCursor((Cursor) null);
          break;
        }
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }

    // CHECKSTYLE:OFF
    @Override public void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
      switch (loader.getId()) {
        case LOADER_AVAILABLE_CHAT: {
          // see if a chat exists, if not create it.
          if (data.getCount() == 0) {
            // create the chat
            ContentValues values = new ContentValues();
            // A local chat uses the participant id as its chat id, allows 2 messages before a
            // reply, and is marked started with state 1 and sync_state 1.
            values.put("id", participantUserId);
            values.put("can_write", true);
            values.put("can_write_message_count", 2);
            values.put("responded", false);
            values.put("participant_user_id", participantUserId);
            values.put("started", true);
            values.put("state", 1);
            values.put("was_deleted", false);
            values.put("was_history_deleted", false);
            values.put("sync_state", 1);
            contentResolver.insert(ChatsTable.contentUri, values);
            chatId = participantUserId;
            if (ActivityUtils.isFragmentAlive(ChatFragment.this)) {
              selectedChatId.setValue(chatId);
            }
            isOtherUserChat = false;
          } else if (data.moveToFirst()) {
            int cidIndex = data.getColumnIndex("id");
            chatId = data.getString(cidIndex);
            if (ActivityUtils.isFragmentAlive(ChatFragment.this)) {
              selectedChatId.setValue(chatId);
            }
          } else {
            // A non-empty cursor that cannot move to its first row stops the chain here.
            break;
          }
          // let's continue with further data fetching
          getLoaderManager().restartLoader(LOADER_CHAT, null, this);
          break;
        }
        // Fills the header and match layout from the chat row, then restarts the state and message
        // loaders.
        case LOADER_CHAT: {
          if (data.moveToFirst()) {
            int cidIndex = data.getColumnIndex("id");
            int puidIndex = data.getColumnIndex("participant_user_id");
            int responseIndex = data.getColumnIndex("responded");
            int startedIndex = data.getColumnIndex("started");
            int firstMessageIndex = data.getColumnIndex("first_message_id");
            int lastMessageIndex = data.getColumnIndex("last_message_id");
            int wasDeletedIdx = data.getColumnIndex("was_deleted");
            int wasHistoryDeletedIdx = data.getColumnIndex("was_history_deleted");
            int chatStateIdx = data.getColumnIndex("state");
            int hasErrorsIdx = data.getColumnIndex("has_errors");
            int nameIndex = data.getColumnIndex("first_name");
            int urlIndex = data.getColumnIndex("avatar_url");
            int admirerIndex = data.getColumnIndex("admirer_id");
            int favoriteIndex = data.getColumnIndex("favorite_id");
            int favoriteSyncStateIndex = data.getColumnIndex("favorite_sync_state");
            int firstSyncedIndex = data.getColumnIndex("first_synced_chat_message_id");
            int lastSyncedIndex = data.getColumnIndex("last_synced_chat_message_id");
            chatId = data.getString(cidIndex);
            participantUserId = data.getString(puidIndex);
            responded = data.getInt(responseIndex) == 1;
            started = data.getInt(startedIndex) == 1;
            isOtherUserChat = !ObjectUtils.equalsNullSafe(chatId, participantUserId);
            firstMessageId = data.getString(firstMessageIndex);
            lastMessageId = data.getString(lastMessageIndex);
            String name = data.getString(nameIndex);
            String url = data.getString(urlIndex);
            String admirerId = data.getString(admirerIndex);
            String favoriteId = data.getString(favoriteIndex);
            int favoriteSyncState = data.getInt(favoriteSyncStateIndex);
            mNameText.setText(name);
            chatAdapter.setImageUrl(url);
            chatAdapter.setAvatarUrl(participantUserId);
            chatAdapter.setUserId(chatId);
            wasDeleted = data.getInt(wasDeletedIdx) == 1;
            wasHistoryDeleted = data.getInt(wasHistoryDeletedIdx) == 1;
            chatState = data.getInt(chatStateIdx);
            hasErrors = data.getInt(hasErrorsIdx) == 1;
            firstSyncedChatMessageId = data.getString(firstSyncedIndex);
            lastSyncedChatMessageId = data.getString(lastSyncedIndex);
            // Marks the history complete when the oldest synced id already equals the first
            // message id.
            firstMessageSynced |= firstSyncedChatMessageId != null && firstSyncedChatMessageId.equals(firstMessageId);
            picasso.load(url)
                .fit()
                .centerCrop()
                .transform(new CircleTransformation())
                .into(mTitleAvatarImage);
            // For example, an admirer id and a favorite id with favorite_sync_state 1 show the
            // match text; a missing id or state 2 does not.
            boolean showMatch = admirerId != null && favoriteId != null && favoriteSyncState != 2;
            picasso.load(url)
                .fit()
                .centerCrop()
                .transform(new CircleTransformation())
                .into(mAvatarImage);
            if (showMatch) {
              mWannaChatText.setText(ChatFragment.this.getString(R.string.you_have_liked_each_other));
              mMatchImage.setVisibility(View.VISIBLE);
            }
            // The server has messages but none are synced yet, so an overlay is shown until the
            // message loader finishes.
            if (lastMessageId != null && lastSyncedChatMessageId == null) {
              mProgressOverlay.setVisibility(View.VISIBLE);
            }
            getLoaderManager().restartLoader(LOADER_CHAT_STATE, null, this);
            getLoaderManager().restartLoader(LOADER_CHAT_MESSAGES, null, loaderCallbacks);
          }
          break;
        }
        // Refreshes the send permission and sync ids whenever the chats content changes.
        case LOADER_CHAT_STATE: {
          if (data.moveToFirst()) {
            int cidIndex = data.getColumnIndex("id");
            int puidIndex = data.getColumnIndex("participant_user_id");
            int responseIndex = data.getColumnIndex("responded");
            int startedIndex = data.getColumnIndex("started");
            int messageCountIndex = data.getColumnIndex("can_write_message_count");
            int firstMessageIndex = data.getColumnIndex("first_message_id");
            int lastMessageIndex = data.getColumnIndex("last_message_id");
            int lastReceivedMessageIndex = data.getColumnIndex("last_received_message");
            int lastReadMessageIndex = data.getColumnIndex("last_read_message");
            int wasDeletedIdx = data.getColumnIndex("was_deleted");
            int wasHistoryDeletedIdx = data.getColumnIndex("was_history_deleted");
            int hasErrorsIdx = data.getColumnIndex("has_errors");
            int firstSyncedIndex = data.getColumnIndex("first_synced_chat_message_id");
            int lastSyncedIndex = data.getColumnIndex("last_synced_chat_message_id");
            chatId = data.getString(cidIndex);
            if (ActivityUtils.isFragmentAlive(ChatFragment.this)) {
              selectedChatId.setValue(chatId);
            }
            participantUserId = data.getString(puidIndex);
            isOtherUserChat = !ObjectUtils.equalsNullSafe(chatId, participantUserId);
            responded = data.getInt(responseIndex) == 1;
            started = data.getInt(startedIndex) == 1;
            canWriteMessageCount = data.getInt(messageCountIndex);
            // For example, responded 0, started 1 and a count of 0 make canSendMessage false; any
            // reply or a count above 0 makes it true.
            canSendMessage = responded || !started || canWriteMessageCount > 0;
            firstMessageId = data.getString(firstMessageIndex);
            lastMessageId = data.getString(lastMessageIndex);
            lastReceivedMessage = data.getLong(lastReceivedMessageIndex);
            lastReadMessage = data.getLong(lastReadMessageIndex);
            wasDeleted = data.getInt(wasDeletedIdx) == 1;
            wasHistoryDeleted = data.getInt(wasHistoryDeletedIdx) == 1;
            hasErrors = data.getInt(hasErrorsIdx) == 1;
            firstSyncedChatMessageId = data.getString(firstSyncedIndex);
            lastSyncedChatMessageId = data.getString(lastSyncedIndex);
            firstMessageSynced |= firstSyncedChatMessageId != null && firstSyncedChatMessageId.equals(firstMessageId);
            if (lastReadMessage < lastReceivedMessage && isOtherUserChat) {
              Intent intent = new Intent("broadcastMarkChatRead");
              intent.putExtra("chatId", chatId);
              localBroadcastManager.sendBroadcast(intent);
            }

            Long latestTimestamp = lastMessageTime.get();
            // Syncs only when the lastMessageTime preference differs from the value that last
            // triggered a sync. On the first load the null field differs from any stored value.
            if (!ObjectUtils.equalsNullSafe(lastChatTimestamp, latestTimestamp) && isOtherUserChat) {
              lastChatTimestamp = latestTimestamp;
              refreshSubject.onNext(null);
            }
            // Makes this cursor reload when the chats content uri is notified.
            data.setNotificationUri(contentResolver, ChatsTable.contentUri);
          }
          break;
        }
        case LOADER_CHAT_MESSAGES: {
          // The welcome row counts as one extra message in messageCount.
          showWelcome = firstMessageSynced && !started && !wasHistoryDeleted && !wasDeleted;
          chatAdapter.setShowReportItem(showWelcome);
          chatAdapter.changeCursor(data);
          messageCount = data.getCount() + (showWelcome ? 1 : 0);
          loadedMessageCount = chatAdapter.getItemCount();
          // Ends a local page-in started by the scroll listener.
          loadingMore = false;
          data.setNotificationUri(contentResolver, ChatMessagesTable.fullUri);

          // While the user has not hidden the match layout, it is shown only for an empty chat.
          if (!matchLayoutHidden) {
            boolean inputEnabled = isInputEnabled();
            setMatchLayoutHidden(!inputEnabled);
          }
          mProgressOverlay.setVisibility(View.GONE);
          break;
        }
        default:
          throw new UnsupportedOperationException("Unknown loader with id: " + loader.getId());
      }
    }
    // CHECKSTYLE:ON
  }

  /**
   * Opens the unlimited chats screen on ACTION_SHOW_BUY_UNLIMITED_CHATS; registered and
   * unregistered together with the other receivers.
   */
  public class ShowBuyUnlimitedChatsBroadcastReceiver extends UiAvailableBroadcastReceiver {
    public ShowBuyUnlimitedChatsBroadcastReceiver(ChatFragment fragment) {
      super(fragment);
    }

    @Override
    protected void deliverResult(Context context, Intent intent) {
      showUnlimitedChats();
    }
  }
}
