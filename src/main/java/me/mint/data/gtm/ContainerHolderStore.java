package me.mint.data.gtm;

import me.mint.data.gtm.ContainerHolder;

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
