package me.mint.data.user.filter;

import me.mint.MintApp;
import me.mint.api.rest.v3.model.DiscoveryFilterV3;
import me.mint.ui.view.AgeRangeSeekBarPreference;

import com.a.a.a.g_2;

import javax.inject.Inject;

import rx.Observable;

public class FilterState {

    @Inject
    g_2<Integer> ageRange;

    @Inject
    g_2<Integer> distance;

    @Inject
    g_2<String> lookingFor;

    @Inject
    g_2<Boolean> onlineOnly;

    public FilterState(MintApp application) {
        application.getAppComponent().inject(this);
    }

    /**
     * Runs only on subscription. These values are literals, not the resource defaults that
     * FilterModule uses.
     */
    public Observable<Void> resetDefaults() {
        return Observable.fromCallable(() -> {
            ageRange.a(AgeRangeSeekBarPreference.packRange(18, 60));
            distance.a(100);
            lookingFor.a("women");
            onlineOnly.a(false);
            return null;
        });
    }

    public Observable<Void> applyFilter(DiscoveryFilterV3 filter) {
        return Observable.fromCallable(() -> {
            // A null filter completes without changing any value.
            if (filter != null) {
                final DiscoveryFilterV3.AgeRange age = filter.getAgeRange();
                // An exception here, such as from a null age range, reaches subscribers as onError
                // rather than the caller.
                ageRange.a(AgeRangeSeekBarPreference
                        .packRange(age.getFrom(), age.getTo()));
                distance.a(filter.getDistance());
                lookingFor.a(filter.getLookingFor());
                // Online-only is cleared on every applied filter, whatever the filter holds.
                onlineOnly.a(false);
            }
            return null;
        });
    }
}
