/*
 * Parses the default container resource as UTF-8 JSON; a missing or malformed resource gives an
 * empty container with the ERROR status.
 */
package com.google.android.gms.tagmanager;

/* Stand-in for Google Play services' Tag Manager TagManager: no network container can be had, so a load serves the default container resource; there are no hits to dispatch. */

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TagManager {
    /**
     * CommonStatusCodes.ERROR, for a default container that cannot be read.
     */
    private static final int ERROR = 13;

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Ignores the flag, whereas Tag Manager turns on verbose logging.
     */
    public void setVerboseLoggingEnabled(boolean enableVerboseLogging) {
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    public void dispatch() {
    }

    /**
     * containerId is ignored here, unlike Tag Manager, which uses it to fetch the published
     * container.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        JSONObject values;
        Status status;
        try {
            values = new JSONObject(readResource(context.getResources(), defaultContainerResourceId));
            status = new Status(0);
        } catch (IOException | JSONException | Resources.NotFoundException e) {
            values = new JSONObject();
            status = new Status(ERROR);
        }
        return PendingResults.<ContainerHolder>immediatePendingResult(new DefaultContainerHolder(new Container(values), status));
    }

    private static String readResource(Resources resources, int id) throws IOException {
        try (InputStream in = resources.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static final class DefaultContainerHolder implements ContainerHolder {
        private final Container container;
        private final Status status;

        DefaultContainerHolder(Container container, Status status) {
            this.container = container;
            this.status = status;
        }

        @Override
        public Container getContainer() {
            return container;
        }

        @Override
        public void setContainerAvailableListener(ContainerAvailableListener listener) {
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }
}
