/*
 * Holds the discovery filter in four SharedPreferences-backed Preference fields and offers two
 * deferred writes: restoring fixed defaults, or copying a DiscoveryFilterV3. Fields are filled
 * through the app component in the constructor, and nothing is written until the returned
 * Observable is subscribed.
 */
package me.mint.data.user.filter;

import me.mint.MintApp;
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.ui.view.AgeRangeSeekBarPreference;

import com.f2prateek.rx.preferences.Preference;

import javax.inject.Inject;

import rx.Observable;

public class FilterState {

    @Inject
    Preference<Integer> ageRange;

    @Inject
    Preference<Integer> distance;

    @Inject
    Preference<String> lookingFor;

    @Inject
    Preference<Boolean> onlineOnly;

    public FilterState(MintApp application) {
        application.getAppComponent().inject(this);
    }

    public Observable<Void> resetDefaults() {
        return Observable.fromCallable(() -> {
            // These literals are separate from the resource-based fallbacks FilterModule uses when
            // a key is unset.
            ageRange.set(AgeRangeSeekBarPreference.packRange(18, 60));
            distance.set(100);
            lookingFor.set("women");
            onlineOnly.set(false);
            return null;
        });
    }

    public Observable<Void> applyFilter(DiscoveryFilterV3 filter) {
        return Observable.fromCallable(() -> {
            if (filter != null) {
                // A non-null filter needs a non-null age range: otherwise getFrom() throws a
                // NullPointerException before any write, and subscribers receive it through
                // onError.
                final DiscoveryFilterV3.AgeRange age = filter.getAgeRange();
                ageRange.set(AgeRangeSeekBarPreference
                        .packRange(age.getFrom(), age.getTo()));
                distance.set(filter.getDistance());
                lookingFor.set(filter.getLookingFor());
                // onlineOnly is cleared on every apply, whatever the filter holds.
                onlineOnly.set(false);
            }
            return null;
        });
    }
}
