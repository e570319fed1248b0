package me.mint.data.instagram;

import android.app.Application;
import android.content.res.Resources;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;

@Module
public class InstagramModule {

    @Provides
    g_2<String> provideRedirectUri(h_2 store, Resources resources) {
        return store.a("instagramRedirectUri", resources.getString(R.string.instagram_app_redirect));
    }

    @Provides
    ObservableValue<String> provideRedirectHolder() {
        return new ObservableValue<>();
    }

    @Provides
    ObservableValue<Integer> provideLimitHolder() {
        return new ObservableValue<>(3);
    }

    @Provides
    InstagramRepository provideRepository(Application application) {
        return new InstagramRepository((MintApp) application);
    }
}
