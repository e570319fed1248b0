/*
 * Lets the user preview a picked photo, choose how many seconds it stays visible, and send it into
 * a chat. newInstance packs the chat, the participant, the photo path and the photo source into
 * arguments. onCreate injects dependencies and reads those arguments, and closes the screen if a
 * required one is empty. onViewCreated shows the timer and loads the photo. On send, the photo
 * file is moved into the cache directory and stored through the chat repository on an io thread. A
 * local broadcast then describes the new message, and the fragment pops itself off the back stack.
 * ttlSeconds is the shared state between the timer dialog, the send path and saved instance state.
 */
package me.mint.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.chat.ChatMessageRepository;
import me.mint.data.core.ElapsedClock;
import me.mint.rx.ErrorAction;
import me.mint.ui.chat.callbacks.ChatCallbacks;
import me.mint.utils.ImageFiles;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatPhotoSendFragment extends RxFragment {

    /**
     * The order matters: the timer dialog lists labels in this order and maps the tapped index
     * back into this array. The first entry is the default.
     */
    private static final int[] TIMER_OPTIONS = {10, 5, 3, 1};

    private String chatId;
    private String photoUrl;
    private String photoSource;
    private String participantId;
    private ChatCallbacks listener;
    /**
     * Starts at 10 and changes only through the timer dialog or a restored state.
     */
    private int ttlSeconds = TIMER_OPTIONS[0];

    @Inject RefWatcher refWatcher;
    @Inject Resources resources;
    @Inject LocalBroadcastManager broadcastManager;
    @Inject ObservableValue<Uri> cacheDir;
    @Inject Picasso picasso;
    @Inject ElapsedClock clock;
    @Inject ObservableValue<AtomicLong> packetIdCounter;
    @Inject ChatMessageRepository chatRepository;

    @Bind(R.id.send_image) ImageView mPhotoImage;
    @Bind(R.id.chat_photo_timer_text) TextView mChatTimerText;
    @Bind(R.id.progress_overlay) View mProgressView;

    /**
     * The argument keys here must match the ones onCreate reads. participantId, chatId and
     * sourceUrl must be non-empty, or the screen closes itself.
     */
    public static ChatPhotoSendFragment newInstance(String chatId, String participantId, String sourceUrl,
                                                    String source, Fragment targetFragment) {
        ChatPhotoSendFragment fragment = new ChatPhotoSendFragment();
        Bundle args = new Bundle();
        args.putString("chatId", chatId);
        args.putString("participantId", participantId);
        args.putString("chatPhotoUrl", sourceUrl);
        args.putString("chatPhotoSource", source);
        fragment.setArguments(args);
        // The target fragment becomes the ChatCallbacks listener in onAttach if it implements that
        // interface; the request code 0 is not read in this class.
        fragment.setTargetFragment(targetFragment, 0);
        return fragment;
    }

    @OnClick(R.id.close_button)
    void onCloseClick() {
        closeSelf();
    }

    @OnClick(R.id.send_button)
    void onSendClick() {
        sendPhoto();
    }

    @OnClick(R.id.chat_timer_button)
    void onTimerClick() {
        // The labels are built in TIMER_OPTIONS order, so the tapped index picks the matching
        // value; for example which 2 gives 3 seconds.
        String[] items = getTimerLabels();
        new AlertDialog.Builder(getActivity())
                .setItems(items, (dialog1, which) -> {
                    ttlSeconds = TIMER_OPTIONS[which];
                    showTimer(ttlSeconds);
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog12, which) -> dialog12.dismiss())
                .create()
                .show();
    }

    /**
     * Pops the top back stack entry rather than removing this fragment by reference.
     */
    private void closeSelf() {
        getFragmentManager().popBackStack();
    }

    /**
     * The null checks let this run after ButterKnife.unbind has cleared the view fields.
     */
    private void showProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    private void showTimer(int seconds) {
        mChatTimerText.setText(String.valueOf(seconds));
    }

    private String[] getTimerLabels() {
        List<String> list = new ArrayList<>(TIMER_OPTIONS.length);
        for (int option : TIMER_OPTIONS) {
            // The option is passed both as the plural quantity and as the format argument, so 1
            // can get a singular label and 10 a plural one.
            String label = resources.getQuantityString(R.plurals.x_seconds, option, option);
            list.add(label);
        }
        String[] items = new String[list.size()];
        list.toArray(items);
        return items;
    }

    private void sendPhoto() {
        showProgress();

        // The elapsed time doubles as the message id and the cached file name; for example 84213
        // gives id "84213" and file "84213.jpg".
        final long messageTime = clock.elapsedMillis();
        // getAndIncrement returns the current value and then advances it, so a counter at 7 gives
        // packetId 7 and is left at 8 for the next send.
        final long packetId = packetIdCounter.getValue().getAndIncrement();
        final String messageId = String.valueOf(messageTime);

        // The cache file path is built by appending the file name to the cache directory Uri.
        Uri cacheUri = Uri.withAppendedPath(cacheDir.getValue(), messageId + ".jpg");
        // Renaming and inserting run on an io thread, while doOnTerminate and the subscriber run
        // on the main thread because observeOn comes before them. An empty path is filtered out,
        // so no row is inserted and no broadcast is sent. The stream then ends with only the
        // progress overlay hidden, and the screen stays open. On an error, doOnTerminate hides the
        // progress overlay and ErrorAction receives the throwable.
        ImageFiles.renameFile(photoUrl, cacheUri.getPath())
                .compose(bindToLifecycle())
                .filter(path -> !TextUtils.isEmpty(path))
                .flatMap(path -> chatRepository.insertLocalPhoto(messageId, path, photoSource, ttlSeconds))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    hideProgress();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(avoid -> {
                    // Receivers of this action read the message from these extras, so the key
                    // names and the value types (long time and packet id, int ttl) must stay in
                    // step with them.
                    Intent i = new Intent("broadcastCreateAndSendChatMessage");
                    i.putExtra("chatId", chatId);
                    i.putExtra("participantUserId", participantId);
                    i.putExtra("chatMessageId", messageId);
                    i.putExtra("chatMessageType", 1);
                    i.putExtra("chatMessagePacketId", packetId);
                    i.putExtra("chatMessageTime", messageTime);
                    i.putExtra("chatPhotoId", messageId);
                    i.putExtra("chatPhotoTtl", ttlSeconds);
                    i.putExtra("responded", true);
                    broadcastManager.sendBroadcast(i);

                    // The overlay is hidden here too, then the input is cleared only when a
                    // ChatCallbacks target is attached, and the screen closes.
                    hideProgress();
                    if (listener != null) {
                        listener.clearInput();
                    }
                    closeSelf();
                }, new ErrorAction());
    }

    // Unbinds the views and hands the fragment to the leak watcher.
    @Override public void onDestroy() {
        // Unbinding here clears the view fields, so later callbacks that touch views must go
        // through null checks.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_chat_photo, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getTargetFragment();
        // The listener stays null if the target fragment does not implement ChatCallbacks, and
        // then sending simply skips clearing the input.
        if (parent != null && parent instanceof ChatCallbacks) {
            listener = (ChatCallbacks) parent;
        }
    }

    // Injects dependencies, reads the arguments and restores the chosen timer.
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before onViewCreated uses picasso and before any click
        // can reach sendPhoto.
        MintApp.from(getActivity()).getAppComponent().inject(this);

        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getString("chatId");
            photoUrl = args.getString("chatPhotoUrl");
            participantId = args.getString("participantId");
            photoSource = args.getString("chatPhotoSource");
        }
        // Pops the back stack when chatId, participantId or photoUrl is empty. photoSource is not
        // checked. The method carries on after the pop, so the timer restore below still runs.
        if (TextUtils.isEmpty(chatId) || TextUtils.isEmpty(participantId) || TextUtils.isEmpty(photoUrl)) {
            getFragmentManager().popBackStack();
        }
        if (savedInstanceState != null) {
            // The restore falls back to the first option, 10 seconds, when no timer was saved.
            ttlSeconds = savedInstanceState.getInt("state_ttl", TIMER_OPTIONS[0]);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The shorter screen side sets a square bound; on 1080x1920 that is 1080, and centerInside
        // fits the photo within 1080x1080 keeping its aspect ratio.
        float size = Math.min(metrics.widthPixels, metrics.heightPixels);

        showTimer(ttlSeconds);

        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        // NO_CACHE makes Picasso skip its memory cache for this load, so the file is read from
        // disk.
        picasso.load(new File(photoUrl))
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .resize((int) size, (int) size)
                .centerInside()
                .into(mPhotoImage);
    }

    // Saves the chosen timer.
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state_ttl", ttlSeconds);
    }

    // Drops the reference to the parent callbacks.
    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
