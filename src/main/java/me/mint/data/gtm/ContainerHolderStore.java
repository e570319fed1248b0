package me.mint.data.gtm;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Keeps a reference to the most recently loaded container holder.
 */
public class ContainerHolderStore {
    /**
     * This is replaced on every load result, including results whose status check fails.
     */
    private static ContainerHolder container;

    public static void setContainer(ContainerHolder holder) {
        container = holder;
    }

}
