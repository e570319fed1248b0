/*
 * Supplies the client id by reading the instagram_client_id string resource from the given
 * Resources.
 */
package me.mint.data.instagram;

import android.content.res.Resources;

import dagger.Module;
import dagger.Provides;

import me.mint.R;

@Module
public class InstagramClientIdModule {
    @Provides
    String provideClientId(Resources resources) {
        return resources.getString(R.string.instagram_client_id);
    }
}
