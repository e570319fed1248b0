package com.facebook.applinks;

/* Stand-in for the Facebook SDK 4.x AppLinkData: there is never a deferred app link, since the app was not installed from a Facebook ad. */

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private Uri targetUri;

    private AppLinkData() {
    }

    /**
     * The handler gets null, Facebook's answer when no deferred link exists.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
