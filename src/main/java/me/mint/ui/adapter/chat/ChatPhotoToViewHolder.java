/*
 * Draws a photo the user sent. It reads the same cursor columns as the received view, with one
 * extra branch: a row with state 0 that cannot be opened shows upload progress over an uploading
 * background. Otherwise bindCursor chooses between download progress, a seconds counter that may
 * count down, or the seen state. It cancels the previous countdown first, since subscription is
 * the timing state carried across binds. Opening, downloading and cleanup are left to the
 * ChatCallbacks presenter.
 */
package me.mint.ui.adapter.chat;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.concurrent.TimeUnit;

import me.mint.R;
import me.mint.rx.ErrorAction;
import me.mint.ui.chat.callbacks.ChatCallbacks;
import me.mint.utils.DateTimeUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class ChatPhotoToViewHolder extends AbstractChatViewHolder implements View.OnClickListener {

    @Bind(R.id.chat_photo_seen)
    View seenView;

    @Bind(R.id.chat_photo_timer)
    View timerBackground;

    @Bind(R.id.chat_photo_timer_text)
    TextView timerText;

    @Bind(R.id.chat_photo_placeholder)
    View chatPhotoPlaceholder;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private final ChatCallbacks presenter;

    /**
     * The running countdown, or null; a reused holder must cancel it before binding a new row.
     */
    private Subscription subscription;

    ChatPhotoToViewHolder(final View itemView, final ChatCallbacks presenter) {
        super(itemView);

        this.presenter = presenter;
    }

    /**
     * Final form of the item: seen marker and sent-visited background shown, timer hidden, and
     * taps routed to onClick, which only toggles the date.
     */
    private void showSeenState() {
        seenView.setVisibility(View.VISIBLE);
        chatPhotoPlaceholder.setBackgroundResource(R.drawable.img_photo_placeholder_sent_visited);
        timerBackground.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        chatPhotoPlaceholder.setOnClickListener(this);
    }

    /**
     * Nulling after unsubscribing makes repeated calls harmless.
     */
    private void cancelTimer() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * The background is left as the caller set it; the uploading branch sets its own background
     * after calling this.
     */
    private void showProgress() {
        seenView.setVisibility(View.GONE);
        timerBackground.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setProgress(final int progress) {
        progressBar.setProgress(progress);
    }

    private void setTimerText(final long timeLeft) {
        timerText.setText(String.valueOf(timeLeft));
    }

    // Counts the remaining seconds down once per second and switches to the seen state at zero
    private void startTimer(final RxFragment lifecycle, final long timeLeft) {
        // Tick n (0, 1, 2 and so on from timeInterval) maps to timeLeft - (n + 1). With timeLeft
        // 3, it emits 2, 1 and 0 at one-second steps, and takeUntil completes right after 0.
        // bindToLifecycle stops the stream with the fragment, and observeOn moves results to the
        // main thread for the view updates.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .compose(lifecycle.bindToLifecycle())
                .timeInterval()
                .map(longTimeInterval -> timeLeft - (longTimeInterval.getValue() + 1))
                .takeUntil(aLong -> aLong <= 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Only exactly zero switches to the seen state; the hidden text is still
                    // updated afterwards.
                    if (aLong == 0) {
                        showSeenState();
                    }
                    setTimerText(aLong);
                }, new ErrorAction());
    }

    private void openPhoto(String chatPhotoId) {
        presenter.openChatPhoto(chatPhotoId, true);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Sends only a cleanup request to the presenter; bindCursor calls this once a photo has run
     * out of time.
     */
    private void retryPhoto(String chatPhotoId) {
        presenter.cleanUpChatPhoto(chatPhotoId);
    }

    /**
     * Needs the cursor positioned on this message's row with all six columns present, and the
     * fragment that bounds the countdown's lifetime.
     */
    void bindCursor(final RxFragment lifecycle, final Cursor cursor) {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        int chatPhotoIdColumn = cursor.getColumnIndex("chat_photo_id");
        int stateColumn = cursor.getColumnIndex("state");
        int ttlColumn = cursor.getColumnIndex("ttl");
        int localUriColumn = cursor.getColumnIndex("local_uri");
        int expireTimeColumn = cursor.getColumnIndex("expire_time");
        int progressColumn = cursor.getColumnIndex("progress");

        final String chatPhotoId = cursor.getString(chatPhotoIdColumn);
        final int state = cursor.getInt(stateColumn);
        final int ttl = cursor.getInt(ttlColumn);
        final String localUri = cursor.getString(localUriColumn);
        final long expireTime = cursor.getLong(expireTimeColumn);
        final int progress = cursor.getInt(progressColumn);

        final long timeLeft = DateTimeUtils.secondsUntil(expireTime);
        final long ttlInSeconds = (long)ttl;

        // Caps the countdown at the ttl: 8 s to expiry with ttl 5 gives 5, and 2 s to expiry with
        // ttl 5 gives 2.
        long minTimeLeft = Math.min(timeLeft, ttlInSeconds);

        // Drops the old countdown and click handler before a branch installs new ones, so a reused
        // holder shows nothing from its last row.
        cancelTimer();
        chatPhotoPlaceholder.setOnClickListener(null);

        // The photo can be opened only for state 1 or 2, and only while there is no recorded
        // expiry (expireTime 0) or the capped time left is positive.
        if ((state == 1 || state == 2) && (expireTime == 0 || minTimeLeft > 0)) {
            seenView.setVisibility(View.GONE);
            chatPhotoPlaceholder.setBackgroundResource(R.drawable.img_photo_placeholder_sent_not_visited);
            if (TextUtils.isEmpty(localUri)) {
                // No local file yet: show progress
                showProgress();
                // Clamps negative progress to 0, and requests the download on every bind that
                // finds no local file.
                setProgress(Math.max(progress, 0));
                presenter.downloadChatPhoto(chatPhotoId);
            } else {
                hideProgress();
                timerBackground.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                // State 1 shows the ttl without counting; state 2 shows the capped remainder and
                // counts it down.
                if (state == 1) {
                    setTimerText(ttlInSeconds);
                } else {
                    setTimerText(minTimeLeft);
                    startTimer(lifecycle, minTimeLeft);
                }
                // Opening is offered only when a local file exists.
                chatPhotoPlaceholder.setOnClickListener(view -> openPhoto(chatPhotoId));
            }
        } else {
            // Upload progress applies only to state 0 rows that did not pass the test above.
            if (state == 0) {
                // Still uploading: show the upload progress
                showProgress();
                setProgress(Math.max(progress, 0));
                chatPhotoPlaceholder.setBackgroundResource(R.drawable.img_photo_placeholder_uploading);
            } else {
                hideProgress();
                showSeenState();
                // Asks for cleanup only when time has run out and the state is not 3; other rows
                // just show as seen.
                if (minTimeLeft <= 0 && state != 3) {
                    retryPhoto(chatPhotoId);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reached only after showSeenState installs this holder as the listener; each tap toggles
        // the date label.
        dateTextView.setVisibility(dateTextView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
