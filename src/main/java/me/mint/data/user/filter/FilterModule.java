/*
 * Dagger module that binds the discovery filter settings (age range, distance and looked-for
 * gender) to SharedPreferences entries whose fallbacks come from app resources. It also builds
 * FilterState, whose constructor receives Preference bindings back through the app component.
 */
package me.mint.data.user.filter;

import android.app.Application;
import android.content.res.Resources;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.R;
import me.mint.ui.view.AgeRangeSeekBarPreference;

@Module
public class FilterModule {

    @Provides
    Preference<Integer> provideAgeRange(final RxSharedPreferences preferences, final Resources resources) {
        // Min and max age resources are combined by AgeRangeSeekBarPreference.packRange into the
        // one integer stored under this key; the resources are read on every call of this
        // provider, even when the key already holds a value.
        return preferences.getInteger(
                "pref_filter_age",
                AgeRangeSeekBarPreference.packRange(
                        resources.getInteger(R.integer.default_min_age_filter),
                        resources.getInteger(R.integer.default_max_age_filter)));
    }

    @Provides
    Preference<Integer> provideDistance(final RxSharedPreferences preferences, final Resources resources) {
        // The distance fallback comes from an integer resource and applies only while
        // "pref_filter_distance" is unset.
        return preferences.getInteger(
                "pref_filter_distance",
                resources.getInteger(R.integer.default_filter_distance));
    }

    @Provides
    Preference<String> provideLookingFor(final RxSharedPreferences preferences, final Resources resources) {
        return preferences.getString(
                "pref_filter_looking_for",
                resources.getString(R.string.default_filter_gender));
    }

    @Provides
    FilterState provideFilterState(Application application) {
        // The cast requires the Application to be a MintApp; any other subclass throws
        // ClassCastException before FilterState is built.
        return new FilterState((MintApp) application);
    }
}
