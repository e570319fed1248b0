package com.google.android.gms.tagmanager;

/* Stand-in for Google Play services' Tag Manager ContainerHolder: holds the loaded container (here always the default one). */

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {
    Container getContainer();

    /**
     * The listener hears of each newer container; no newer one ever arrives here.
     */
    void setContainerAvailableListener(ContainerAvailableListener listener);

    interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }
}
