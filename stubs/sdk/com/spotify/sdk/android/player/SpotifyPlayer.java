package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's SpotifyPlayer: logs in with the Config's token (any non-empty one) and plays nothing; a track is a zero-length one that is delivered as soon as it plays, with the Play, Pause and TrackDelivered events reported as the SDK reports them. */

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpotifyPlayer implements Player {
    private final Config config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NotificationCallback> notificationCallbacks = new CopyOnWriteArrayList<>();
    private final List<ConnectionStateCallback> connectionStateCallbacks = new CopyOnWriteArrayList<>();

    private boolean initialized;
    private boolean loggedIn;
    private boolean playing;
    private Metadata.Track currentTrack;

    SpotifyPlayer(Config config) {
        this.config = config;
    }

    /**
     * Initialization and login finish later on the main thread, as the SDK reports them.
     */
    void initialize(InitializationObserver observer) {
        handler.post(() -> {
            initialized = true;
            observer.onInitialized(this);
            handler.post(this::logIn);
        });
    }

    private void logIn() {
        if (!initialized) {
            return;
        }
        loggedIn = !TextUtils.isEmpty(config.oauthToken);
        for (ConnectionStateCallback callback : connectionStateCallbacks) {
            if (loggedIn) {
                callback.onLoggedIn();
            } else {
                callback.onLoginFailed(Error.kSpErrorLoginBadCredentials);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void playUri(OperationCallback callback, String uri, int index, int positionInMs) {
        currentTrack = new Metadata.Track(uri, 0L);
        play(callback);
    }

    @Override
    public void pause(OperationCallback callback) {
        playing = false;
        callback.onSuccess();
        notifyEvent(PlayerEvent.kSpPlaybackNotifyPause);
    }

    @Override
    public void resume(OperationCallback callback) {
        play(callback);
    }

    private void play(OperationCallback callback) {
        playing = true;
        callback.onSuccess();
        notifyEvent(PlayerEvent.kSpPlaybackNotifyPlay);
        // Nothing is played, so the track ends at once.
        handler.post(() -> {
            playing = false;
            notifyEvent(PlayerEvent.kSpPlaybackNotifyTrackDelivered);
        });
    }

    private void notifyEvent(PlayerEvent event) {
        handler.post(() -> {
            for (NotificationCallback callback : notificationCallbacks) {
                callback.onPlaybackEvent(event);
            }
        });
    }

    @Override
    public PlaybackState getPlaybackState() {
        return new PlaybackState(playing, 0L);
    }

    @Override
    public Metadata getMetadata() {
        return new Metadata(currentTrack);
    }

    @Override
    public void addNotificationCallback(NotificationCallback callback) {
        notificationCallbacks.add(callback);
    }

    @Override
    public void removeNotificationCallback(NotificationCallback callback) {
        notificationCallbacks.remove(callback);
    }

    @Override
    public void addConnectionStateCallback(ConnectionStateCallback callback) {
        connectionStateCallbacks.add(callback);
    }

    @Override
    public void removeConnectionStateCallback(ConnectionStateCallback callback) {
        connectionStateCallbacks.remove(callback);
    }

    /**
     * Drops every callback and pending event; the player cannot be used again.
     */
    public void shutdown() {
        handler.removeCallbacksAndMessages(null);
        notificationCallbacks.clear();
        connectionStateCallbacks.clear();
        initialized = false;
        loggedIn = false;
        playing = false;
    }

    public interface InitializationObserver {
        void onInitialized(SpotifyPlayer player);

        void onError(Throwable error);
    }
}
