/*
 * Carries the observable settings holders from GtmModule.provideTagManagerInstance to the moment
 * the Tag Manager container finishes loading. The provider builds one instance with all the
 * holders and registers it on the load's PendingResult. When the result arrives, onResult casts it
 * to ContainerHolder and passes it, together with every holder, to GtmModule.applyContainerValues,
 * which does all the reading and writing. The callback keeps no state beyond the references it was
 * given.
 */
package me.mint.data.gtm;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;

import me.mint.ObservableValue;

final class ContainerCallback implements ResultCallback {
    /**
     * References, not copies: applyContainerValues writes into the very holders the caller passed
     * in, so any other code holding them sees the new values. They are stored raw because
     * applyContainerValues takes raw ObservableValue parameters.
     */
    private final ObservableValue giphyApiKey;
    private final ObservableValue giphySearchLimit;
    private final ObservableValue giphySearchQuery;
    private final ObservableValue giphySearchRating;
    /**
     * Set to true by applyContainerValues only after a successful load, and only after all other
     * holders have been written.
     */
    private final ObservableValue loadedFlag;
    private final ObservableValue versionNumber;
    private final ObservableValue containerVersion;
    private final ObservableValue hideLockedAdmirerName;
    private final ObservableValue discoverableCountBeforeNextDiscovery;
    private final ObservableValue discoverableTtlSeconds;
    private final ObservableValue discoveredLimit;
    private final ObservableValue discoveryIntervalSeconds;
    private final ObservableValue locationAcquisitionTimeoutMs;
    private final ObservableValue locationUpdateIntervalSeconds;
    private final ObservableValue prefetchDiscoverableCount;
    private final ObservableValue prefetchDiscoverablePhotosCount;
    private final ObservableValue prefetchDiscoverableTimeoutMs;
    private final ObservableValue prefetchDiscoveredCount;
    private final ObservableValue prefetchDiscoveredPhotosCount;


    /**
     * Nineteen holders, many of them sharing the type ObservableValue<Long>, so a swapped argument
     * still compiles and would route one container value into another setting's holder. The call
     * in GtmModule passes them in exactly this order, with loadedFlag last.
     */
    ContainerCallback(
            ObservableValue<String> containerVersion,
            ObservableValue<Long> versionNumber,
            ObservableValue<Boolean> hideLockedAdmirerName,
            ObservableValue<String> giphyApiKey,
            ObservableValue<Long> giphySearchLimit,
            ObservableValue<String> giphySearchQuery,
            ObservableValue<String> giphySearchRating,
            ObservableValue<Long> discoverableCountBeforeNextDiscovery,
            ObservableValue<Long> discoverableTtlSeconds,
            ObservableValue<Long> discoveredLimit,
            ObservableValue<Long> discoveryIntervalSeconds,
            ObservableValue<Long> locationAcquisitionTimeoutMs,
            ObservableValue<Long> locationUpdateIntervalSeconds,
            ObservableValue<Long> prefetchDiscoverableCount,
            ObservableValue<Long> prefetchDiscoverablePhotosCount,
            ObservableValue<Long> prefetchDiscoverableTimeoutMs,
            ObservableValue<Long> prefetchDiscoveredCount,
            ObservableValue<Long> prefetchDiscoveredPhotosCount,
            ObservableValue<Boolean> loadedFlag
        ) {
        // No null checks here: a null holder shows up only as a NullPointerException when
        // applyContainerValues reaches its setValue call.
        this.containerVersion = containerVersion;
        this.versionNumber = versionNumber;
        this.giphyApiKey = giphyApiKey;
        this.giphySearchLimit = giphySearchLimit;
        this.giphySearchQuery = giphySearchQuery;
        this.giphySearchRating = giphySearchRating;
        this.discoverableCountBeforeNextDiscovery = discoverableCountBeforeNextDiscovery;
        this.discoverableTtlSeconds = discoverableTtlSeconds;
        this.discoveredLimit = discoveredLimit;
        this.discoveryIntervalSeconds = discoveryIntervalSeconds;
        this.locationAcquisitionTimeoutMs = locationAcquisitionTimeoutMs;
        this.locationUpdateIntervalSeconds = locationUpdateIntervalSeconds;
        this.prefetchDiscoverableCount = prefetchDiscoverableCount;
        this.prefetchDiscoverablePhotosCount = prefetchDiscoverablePhotosCount;
        this.prefetchDiscoverableTimeoutMs = prefetchDiscoverableTimeoutMs;
        this.prefetchDiscoveredCount = prefetchDiscoveredCount;
        this.prefetchDiscoveredPhotosCount = prefetchDiscoveredPhotosCount;
        this.loadedFlag = loadedFlag;
        this.hideLockedAdmirerName = hideLockedAdmirerName;
    }
    @Override
    public void onResult(Result r) {
        // The cast holds because the callback is registered on a PendingResult<ContainerHolder>.
        // The argument order here must match applyContainerValues, which differs from the field
        // order above.
        GtmModule.applyContainerValues(
            containerVersion,
            versionNumber,
            hideLockedAdmirerName,
            giphyApiKey,
            giphySearchLimit,
            giphySearchQuery,
            giphySearchRating,
            discoverableCountBeforeNextDiscovery,
            discoverableTtlSeconds,
            discoveredLimit,
            discoveryIntervalSeconds,
            locationAcquisitionTimeoutMs,
            locationUpdateIntervalSeconds,
            prefetchDiscoverableCount,
            prefetchDiscoverablePhotosCount,
            prefetchDiscoverableTimeoutMs,
            prefetchDiscoveredCount,
            prefetchDiscoveredPhotosCount,
            loadedFlag,
            (ContainerHolder)r);
    }
}
