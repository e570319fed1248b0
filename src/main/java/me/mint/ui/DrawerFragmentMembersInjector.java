package me.mint.ui;

import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.data.gtm.Analytics;

/**
 * Fills DrawerFragment fields from the given providers; one injector instance can fill many
 * fragments.
 */
public final class DrawerFragmentMembersInjector implements MembersInjector<DrawerFragment> {
    private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector;
    private final Provider<Preference<String>> titleProvider;
    private final Provider<Preference<String>> subtitleProvider;
    private final Provider<Preference<String>> iconProvider;
    private final Provider<Picasso> busProvider;
    private final Provider<Preference<String>> avatarProvider;
    private final Provider<RefWatcher> refWatcherProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final Provider<Analytics> gtmProvider;
    private static final boolean assertionsDisabled;

    public DrawerFragmentMembersInjector(
        MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
        Provider<Preference<String>> titleProvider,
        Provider<Preference<String>> subtitleProvider,
        Provider<Preference<String>> iconProvider,
        Provider<Picasso> busProvider,
        Provider<Preference<String>> avatarProvider,
        Provider<RefWatcher> refWatcherProvider,
        Provider<LocalBroadcastManager> localBroadcastManagerProvider,
        Provider<Analytics> gtmProvider
    )
    {
        // assertionsDisabled is always true, so none of these checks ever throw. A null provider
        // is stored as is and fails with NullPointerException only when injectMembers calls get on
        // it.
        if (!(assertionsDisabled) && ( parentInjector == null)) {
            throw new AssertionError();
        }
        this.parentInjector = parentInjector;
        if (!(assertionsDisabled) && ( titleProvider == null)) {
            throw new AssertionError();
        }
        this.titleProvider = titleProvider;
        if (!(assertionsDisabled) && ( subtitleProvider == null)) {
            throw new AssertionError();
        }
        this.subtitleProvider = subtitleProvider;
        if (!(assertionsDisabled) && ( iconProvider == null)) {
            throw new AssertionError();
        }
        this.iconProvider = iconProvider;
        if (!(assertionsDisabled) && ( busProvider == null)) {
            throw new AssertionError();
        }
        this.busProvider = busProvider;
        if (!(assertionsDisabled) && ( avatarProvider == null)) {
            throw new AssertionError();
        }
        this.avatarProvider = avatarProvider;
        if (!(assertionsDisabled) && ( refWatcherProvider == null)) {
            throw new AssertionError();
        }
        this.refWatcherProvider = refWatcherProvider;
        if (!(assertionsDisabled) && ( localBroadcastManagerProvider == null)) {
            throw new AssertionError();
        }
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        if (!(assertionsDisabled) && ( gtmProvider == null)) {
            throw new AssertionError();
        }
        this.gtmProvider = gtmProvider;
    }

    /**
     * Same as calling the constructor with the same arguments in the same order.
     */
    public static MembersInjector<DrawerFragment> create(
        MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
        Provider<Preference<String>> titleProvider,
        Provider<Preference<String>> subtitleProvider,
        Provider<Preference<String>> iconProvider,
        Provider<Picasso> busProvider,
        Provider<Preference<String>> avatarProvider,
        Provider<RefWatcher> refWatcherProvider,
        Provider<LocalBroadcastManager> localBroadcastManagerProvider,
        Provider<Analytics> gtmProvider
    )
    {
        return new DrawerFragmentMembersInjector(
            parentInjector, 
            titleProvider, 
            subtitleProvider, 
            iconProvider, 
            busProvider, 
            avatarProvider, 
            refWatcherProvider, 
            localBroadcastManagerProvider, 
            gtmProvider);
    }

    @Override
    public void injectMembers(DrawerFragment instance) {
        // Null is rejected before the parent injector runs, so no field is touched on failure.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields go first, so RxFragment members are set before this subclass's fields.
        parentInjector.injectMembers(instance);
        // Four providers share the type Preference<String>. Only their position in the constructor
        // decides which field each fills, whatever the parameter is called.
        instance.profileName = titleProvider.get();
        instance.profilePhoto = subtitleProvider.get();
        instance.profileEmail = iconProvider.get();
        instance.bus = busProvider.get();
        instance.userLocale = avatarProvider.get();
        instance.refWatcher = refWatcherProvider.get();
        instance.localBroadcastManager = localBroadcastManagerProvider.get();
        instance.tracker = gtmProvider.get();
    }

    static {
        assertionsDisabled = true;
    }
}
