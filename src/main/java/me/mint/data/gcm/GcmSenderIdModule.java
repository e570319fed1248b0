/*
 * Provides the GCM sender ID by reading the gcm_sender_id string resource from the injected
 * Resources.
 */
package me.mint.data.gcm;

import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import me.mint.R;

@Module
public class GcmSenderIdModule {

    @Provides String provideSenderId(Resources resources) {
        //noinspection ConstantConditions
        return resources.getString(R.string.gcm_sender_id);
    }
}
