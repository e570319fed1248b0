/*
 * Provides the Facebook app ID by reading the facebook_app_id string resource from the injected
 * Resources.
 */
package me.mint.data.facebook;

import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import me.mint.R;

@Module
public class FacebookAppIdModule {

    @Provides String provideFacebookAppId(Resources resources) {
        //noinspection ConstantConditions
        return resources.getString(R.string.facebook_app_id);
    }
}
