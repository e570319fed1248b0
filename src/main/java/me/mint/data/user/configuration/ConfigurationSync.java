/*
 * Keeps the two daily limit preferences in step with configuration data. Its fields are filled by
 * the app component's inject call in the constructor, so they are ready before any method runs.
 * Both public methods return cold observables, so nothing is written until someone subscribes.
 */
package me.mint.data.user.configuration;

import com.f2prateek.rx.preferences.Preference;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.api.rest.v2.model.Configuration;
import me.mint.data.api.MintApiRepository;

import rx.Observable;

public class ConfigurationSync {

    @Inject
    Preference<Integer> newChatsPerDayLimit;
    @Inject Preference<Integer> newLikesPerDayLimit;

    @Inject MintApiRepository api;

    public ConfigurationSync(MintApp app) {
        app.getAppComponent().inject(this);
    }

    private boolean isLimitSet(Integer limit) {
        // Zero counts as unset just like null, so a stored 0 also triggers a restore from the
        // server.
        return limit != null && limit != 0;
    }

    /**
     * After this runs, a syncFromConfiguration call given no configuration will fetch both limits
     * from the server.
     */
    public Observable<Void> resetLimits() {
        return Observable.fromCallable(() -> {
            newChatsPerDayLimit.set(null);
            newLikesPerDayLimit.set(null);

            return null;
        });
    }

    /**
     * Apply the configuration and restores from the server if necessary
     */
    public Observable<Void> syncFromConfiguration(Configuration configuration) {
        return Observable.fromCallable(() -> {
            // A null configuration skips the write and only checks the values already stored.
            if (configuration != null) {
                newChatsPerDayLimit.set(configuration.getNewChatsPerDayLimit());
                newLikesPerDayLimit.set(configuration.getNewLikesPerDayLimit());
            }

            return null;
        }).flatMap(ignored -> {
            // Check if local configuration needs restore
            Integer newChats = newChatsPerDayLimit.get();
            Integer newLikes = newLikesPerDayLimit.get();

            // Example: stored chats 5 and likes 0 fails this check, so both limits are overwritten
            // from the server, not just the likes limit.
            if (isLimitSet(newChats) && isLimitSet(newLikes)) {
                return Observable.just(null);
            } else {
                timber.log.Timber.d("Restoring configuration from server");
                return api.getConfiguration()
                        .doOnNext(cfg -> {
                            timber.log.Timber.d("Configuration from server: %s", cfg);
                            newChatsPerDayLimit.set(cfg.getNewChatsPerDayLimit());
                            newLikesPerDayLimit.set(cfg.getNewLikesPerDayLimit());
                        })
                        .map(cfg -> null);
            }
        });
    }
}
