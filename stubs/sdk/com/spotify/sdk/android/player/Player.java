/*
 * Only these calls are declared here; the SDK's Player also offers calls such as seeking, skipping
 * and queueing tracks.
 */
package com.spotify.sdk.android.player;

/* Stand-in for the Spotify player SDK's Player: the playback calls and the callbacks they report to. */

public interface Player {
    void playUri(OperationCallback callback, String uri, int index, int positionInMs);

    void pause(OperationCallback callback);

    void resume(OperationCallback callback);

    PlaybackState getPlaybackState();

    Metadata getMetadata();

    void addNotificationCallback(NotificationCallback callback);

    void removeNotificationCallback(NotificationCallback callback);

    void addConnectionStateCallback(ConnectionStateCallback callback);

    void removeConnectionStateCallback(ConnectionStateCallback callback);

    interface NotificationCallback {
        void onPlaybackEvent(PlayerEvent event);

        void onPlaybackError(Error error);
    }

    interface OperationCallback {
        void onSuccess();

        void onError(Error error);
    }
}
