/*
 * Dagger module that sets up Google Tag Manager and the remotely tunable settings it feeds.
 * provideTagManagerInstance gets the TagManager, starts loading the container named by a string
 * resource with a bundled raw container as the default, and registers a ContainerCallback with a
 * 2000 ms limit. When the load completes, applyContainerValues copies the container's values into
 * the ObservableValue holders and sets loadedFlag. The remaining @Provides methods create those
 * holders with their starting values and expose Analytics and the DataLayer. The nested classes
 * register the custom macros and the custom tag the container calls into.
 */
package me.mint.data.gtm;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.Module;
import dagger.Provides;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;

@Module
public class GtmModule {

    /**
     * Copies the loaded container's values into the observable settings, or logs when the container failed to load.
     */
    static final void applyContainerValues(ObservableValue containerVersion,
         ObservableValue versionNumber,
         ObservableValue hideLockedAdmirerName,
         ObservableValue giphyApiKey,
         ObservableValue giphySearchLimit,
         ObservableValue giphySearchQuery,
         ObservableValue giphySearchRating,
         ObservableValue discoverableCountBeforeNextDiscovery,
         ObservableValue discoverableTtlSeconds,
         ObservableValue discoveredLimit,
         ObservableValue discoveryIntervalSeconds,
         ObservableValue locationAcquisitionTimeoutMs,
         ObservableValue locationUpdateIntervalSeconds,
         ObservableValue prefetchDiscoverableCount,
         ObservableValue prefetchDiscoverablePhotosCount,
         ObservableValue prefetchDiscoverableTimeoutMs,
         ObservableValue prefetchDiscoveredCount,
         ObservableValue prefetchDiscoveredPhotosCount,
         ObservableValue loadedFlag,
         ContainerHolder containerHolder
    ) {
        // Stored before the status check, so ContainerHolderStore receives the holder even when
        // the load failed.
        ContainerHolderStore.setContainer(containerHolder);
        final Container container = containerHolder.getContainer();
        // On failure nothing is written or registered: every holder keeps its current value and
        // loadedFlag is left as it was.
        if (!containerHolder.getStatus().isSuccess()) {
            timber.log.Timber.d("Unable to load GTM container");
            return;
        }
        ContainerHolderStore.setContainer(containerHolder);
        // Registration happens on this container now, and the listener repeats it for each newer
        // container the holder reports, so the custom macros and tag stay available after a
        // refresh.
        TagManagerRegistrar.register(container);
        containerHolder.setContainerAvailableListener(new TagManagerRegistrar());
        // Keys missing from the container read as the library's defaults of an empty string, 0 or
        // false, so the unguarded writes below replace the holders' starting values with those
        // defaults.
        containerVersion.setValue(container.getString("Container Version"));
        // The holder named versionNumber receives the container's last refresh time in
        // milliseconds.
        versionNumber.setValue(container.getLastRefreshTime());
        hideLockedAdmirerName.setValue(container.getBoolean("hideLockedAdmirerName"));
        // The three Giphy strings and the search limit are written only when the container
        // supplies something, so the resource defaults survive an unset key: an empty giphyApiKey
        // leaves the resource key in place.
        String apiKey = container.getString("giphyApiKey");
        if (!TextUtils.isEmpty(apiKey)) {
            giphyApiKey.setValue(apiKey);
        }
        long searchLimit = container.getLong("giphySearchLimit");
        // For example, a searchLimit of 0 keeps the holder's previous value, while 25 replaces it
        // with 25.
        if (searchLimit != 0L) {
            giphySearchLimit.setValue(searchLimit);
        }
        String searchQuery = container.getString("giphySearchQuery");
        if (!TextUtils.isEmpty(searchQuery)) {
            giphySearchQuery.setValue(searchQuery);
        }
        String searchRating = container.getString("giphySearchRating");
        if (!TextUtils.isEmpty(searchRating)) {
            giphySearchRating.setValue(searchRating);
        }
        // Unlike the Giphy values, these eleven are written unconditionally, so a key absent from
        // the container sets its holder to 0.
        discoverableCountBeforeNextDiscovery.setValue(container.getLong("discoverableCountBeforeNextDiscovery"));
        discoverableTtlSeconds.setValue(container.getLong("discoverableTtlSeconds"));
        discoveredLimit.setValue(container.getLong("discoveredLimit"));
        discoveryIntervalSeconds.setValue(container.getLong("discoveryIntervalSeconds"));
        locationAcquisitionTimeoutMs.setValue(container.getLong("locationAcquisitionTimeoutMs"));
        locationUpdateIntervalSeconds.setValue(container.getLong("locationUpdateIntervalSeconds"));
        prefetchDiscoverableCount.setValue(container.getLong("prefetchDiscoverableCount"));
        prefetchDiscoverablePhotosCount.setValue(container.getLong("prefetchDiscoverablePhotosCount"));
        prefetchDiscoverableTimeoutMs.setValue(container.getLong("prefetchDiscoverableTimeoutMs"));
        prefetchDiscoveredCount.setValue(container.getLong("prefetchDiscoveredCount"));
        prefetchDiscoveredPhotosCount.setValue(container.getLong("prefetchDiscoveredPhotosCount"));
        // Written last, so code that sees the flag as true finds every value above already in
        // place.
        loadedFlag.setValue(true);
    }

    @Provides public ObservableValue<Long> provideLongHolder() { return new ObservableValue<>(); }
    /**
     * Each provider here returns a new holder per call. The string defaults come from resources
     * and are replaced only by non-empty container values.
     */
    @Provides public ObservableValue<String> provideGiphyApiKey(Resources resources) { return new ObservableValue<>(resources.getString(R.string.giphy_api_key)); }
    @Provides ObservableValue<String> provideZeroString() { return new ObservableValue<>("0"); }
    @Provides public ObservableValue<String> provideGiphySearchQuery(Resources resources) { return new ObservableValue<>(resources.getString(R.string.giphy_search_query)); }
    @Provides ObservableValue<Boolean> provideFalseFlag() { return new ObservableValue<>(false); }
    @Provides public ObservableValue<String> provideGiphySearchRating(Resources resources) { return new ObservableValue<>(resources.getString(R.string.giphy_search_rating)); }
    @Provides ObservableValue<Boolean> provideTrueFlag() { return new ObservableValue<>(true); }
    /**
     * Fixed starting values; any of these holders that reaches applyContainerValues is overwritten
     * as described there once a container loads.
     */
    @Provides public ObservableValue<Long> provideLong40() { return new ObservableValue<>(40L); }
    @Provides public ObservableValue<Long> provideLong6() { return new ObservableValue<>(6L); }
    @Provides public ObservableValue<Long> provideLong600() { return new ObservableValue<>(600L); }
    @Provides public ObservableValue<Long> provideLong100() { return new ObservableValue<>(100L); }
    @Provides public ObservableValue<Long> provideLong180() { return new ObservableValue<>(180L); }
    @Provides ObservableValue<Long> provideLong5000() { return new ObservableValue<>(5000L); }
    @Provides ObservableValue<Long> provideLong180Interval() { return new ObservableValue<>(180L); }
    @Provides ObservableValue<Long> provideLong3() { return new ObservableValue<>(3L); }
    @Provides ObservableValue<Long> provideLong1() { return new ObservableValue<>(1L); }
    @Provides ObservableValue<Long> provideLong5000Alt() { return new ObservableValue<>(5000L); }
    @Provides ObservableValue<Long> provideLong2() { return new ObservableValue<>(2L); }
    @Provides ObservableValue<Long> provideLong2Alt() { return new ObservableValue<>(2L); }

    /**
     * The cast requires the Application to be a MintApp and throws ClassCastException otherwise;
     * the Analytics constructor then fills its own fields through the app component.
     */
    @Provides public Analytics provideAnalytics(Application application) { return new Analytics((MintApp) application); }
    /**
     * Returns as soon as the load has started, so the holders still carry their starting values
     * when callers first receive the TagManager. loadedFlag becomes true only once the callback
     * has copied a successfully loaded container in.
     */
    @Provides TagManager provideTagManagerInstance(Application app,
         ObservableValue<String> containerVersion,
         ObservableValue<Long> versionNumber,
         ObservableValue<Boolean> loadedFlag,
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
         ObservableValue<Long> prefetchDiscoveredPhotosCount
    ) {
        final TagManager tagManager = TagManager.getInstance(app);
        tagManager.setVerboseLoggingEnabled(true);
        // Asks for a non-default container first and falls back to the bundled R.raw.gtm
        // container; the container is identified by the gtm_container_id string.
        final PendingResult<ContainerHolder> pending =
                tagManager.loadContainerPreferNonDefault(app.getString(R.string.gtm_container_id), R.raw.gtm);
        // The arguments follow ContainerCallback's parameter order, not this method's, and the
        // callback is given at most 2000 ms for the result.
        pending.setResultCallback(new ContainerCallback(containerVersion,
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
                loadedFlag), 2000, TimeUnit.MILLISECONDS);
        return tagManager;
    }

    @Provides
    public DataLayer provideTagManager(final TagManager containerOpener) {
        return containerOpener.getDataLayer();
    }

    /**
     * Registers the custom function call tag and macro callbacks on a container,
     * also whenever a new container becomes available.
     */
    private static class TagManagerRegistrar implements ContainerHolder.ContainerAvailableListener {
        /**
         * Each call builds fresh callbacks, so the increment counter restarts at 0 for every
         * container registered. The increment and mod macros get separate IncrementModMacro
         * instances.
         */
        static void register(Container container) {
            container.registerFunctionCallMacroCallback("increment", new IncrementModMacro());
            container.registerFunctionCallMacroCallback("mod", new IncrementModMacro());
            container.registerFunctionCallTagCallback("custom_tag", new CustomFunctionLogger());
        }

        @Override
        public void onContainerAvailable(final ContainerHolder containerHolder,
                                         final String containerVersion) {
            final Container container = containerHolder.getContainer();
            // A holder whose container is null is skipped rather than registered.
            if (container != null) register(container);
        }
    }

    /**
     * A macro that can be used to get an incrementing number everytime a tag requests for this number
     * or this can give the value of key1 modulo key2.
     */
    private static class IncrementModMacro implements Container.FunctionCallMacroCallback {
        /**
         * Starts at 0 and is pre-incremented, so the first increment call returns 1 and the next
         * returns 2.
         */
        private int counter;

        @Override
        public Object getValue(String macroName, Map<String, Object> parameters) {
            if ("increment".equals(macroName)) return ++counter;
            else if ("mod".equals(macroName)) {
                // key1 must arrive as a Long and key2 as a numeric String: key1 = 17 with key2 =
                // "5" gives 17 % 5 = 2, returned as a Long. A non-numeric or missing key2 throws
                // NumberFormatException, "0" throws ArithmeticException, and a missing key1 throws
                // NullPointerException on unboxing.
                Long key1 = (Long)parameters.get("key1");
                Integer key2 = Integer.valueOf((String)parameters.get("key2"));
                return key1 % key2;
            } else {
                throw new IllegalArgumentException("Custom macro name: " + macroName + " is not supported.");
            }
        }
    }

    /**
     * Logs each fired custom function call tag.
     */
    private static class CustomFunctionLogger implements Container.FunctionCallTagCallback {
        @Override
        public void execute(String functionName, Map<String, Object> parameters) {
            // Only the function name is logged, at info level; the parameters are ignored.
            timber.log.Timber.i("Custom function call tag: %s is fired.", functionName);
        }
    }
}
