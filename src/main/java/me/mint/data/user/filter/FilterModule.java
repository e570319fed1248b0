package me.mint.data.user.filter;

import android.app.Application;
import android.content.res.Resources;

import com.a.a.a.g_2;
import com.a.a.a.h_2;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.R;
import me.mint.ui.view.AgeRangeSeekBarPreference;

@Module
public class FilterModule {

    @Provides
    g_2<Integer> provideAgeRange(final h_2 preferences, final Resources resources) {
        // The age fallback is one Integer that packRange builds from the min and max resource
        // values, so both bounds are held as a single value.
        return preferences.a(
                "pref_filter_age",
                AgeRangeSeekBarPreference.packRange(
                        resources.getInteger(R.integer.default_min_age_filter),
                        resources.getInteger(R.integer.default_max_age_filter)));
    }

    @Provides
    g_2<Integer> provideDistance(final h_2 preferences, final Resources resources) {
        // Fallbacks come from app resources, so they can differ per resource configuration.
        return preferences.a(
                "pref_filter_distance",
                resources.getInteger(R.integer.default_filter_distance));
    }

    @Provides
    g_2<String> provideLookingFor(final h_2 preferences, final Resources resources) {
        return preferences.a(
                "pref_filter_looking_for",
                resources.getString(R.string.default_filter_gender));
    }

    @Provides
    FilterState provideFilterState(Application application) {
        return new FilterState((MintApp) application);
    }
}
