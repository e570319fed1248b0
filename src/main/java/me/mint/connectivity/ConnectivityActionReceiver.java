package me.mint.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import me.mint.MintApp;
import me.mint.ObservableValue;

/**
 * Receives android.net.conn.CONNECTIVITY_CHANGE and writes the new connection state, type and
 * failure reason into the holders the app observes. Screens and services act only while the state
 * reads "available".
 */
public class ConnectivityActionReceiver extends BroadcastReceiver {
    /**
     * Connection state, as getConnectionName gives it.
     */
    ObservableValue<String> stateHandler;
    /**
     * Connection type, as getConnectionType gives it.
     */
    ObservableValue<String> eventHandler;
    /**
     * The reason the platform gave for a failed connection attempt, or null.
     */
    ObservableValue<String> errorHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The platform creates a new receiver for each broadcast, so the holders are injected here.
        MintApp.from(context).getAppComponent().inject(this);
        stateHandler.setValue(getConnectionName(context));
        eventHandler.setValue(getConnectionType(context));
        errorHandler.setValue(intent.getStringExtra(ConnectivityManager.EXTRA_REASON));
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * "available" while the active network is connected, "unavailable" otherwise (no network, or
     * one still connecting).
     */
    public static String getConnectionName(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() ? "available" : "unavailable";
    }

    /**
     * The active network's type in lower case, such as "wifi" or "mobile", or "none" without an
     * active network.
     */
    public static String getConnectionType(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null ? String.valueOf(networkInfo.getTypeName()).toLowerCase(Locale.US) : "none";
    }
}
