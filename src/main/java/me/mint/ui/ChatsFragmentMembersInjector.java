package me.mint.ui;

import android.content.ContentResolver;
import android.support.v4.content.LocalBroadcastManager;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.picasso.Picasso;
import com.squareup.leakcanary.RefWatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;
import me.mint.data.gtm.Analytics;

/**
 * Fills ChatsFragment fields from the given providers; one injector instance can fill many
 * fragments.
 */
public final class ChatsFragmentMembersInjector implements MembersInjector<ChatsFragment> {
    private final MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector;
    private final Provider<Preference<Long>> longProvider;
    private final Provider<Preference<Integer>> intProvider;
    private final Provider<ObservableValue<Boolean>> enabledProvider;
    private final Provider<ObservableValue<Boolean>> visibleProvider;
    private final Provider<Picasso> busProvider;
    private final Provider<RefWatcher> refWatcherProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    private final Provider<Analytics> gtmProvider;
    private static final boolean assertionsDisabled;

    public ChatsFragmentMembersInjector(
        MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
        Provider<Preference<Long>> longProvider,
        Provider<Preference<Integer>> intProvider,
        Provider<ObservableValue<Boolean>> enabledProvider,
        Provider<ObservableValue<Boolean>> visibleProvider,
        Provider<Picasso> busProvider,
        Provider<RefWatcher> refWatcherProvider,
        Provider<ContentResolver> contentResolverProvider,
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
        if (!(assertionsDisabled) && ( longProvider == null)) {
            throw new AssertionError();
        }
        this.longProvider = longProvider;
        if (!(assertionsDisabled) && ( intProvider == null)) {
            throw new AssertionError();
        }
        this.intProvider = intProvider;
        if (!(assertionsDisabled) && ( enabledProvider == null)) {
            throw new AssertionError();
        }
        this.enabledProvider = enabledProvider;
        if (!(assertionsDisabled) && ( visibleProvider == null)) {
            throw new AssertionError();
        }
        this.visibleProvider = visibleProvider;
        if (!(assertionsDisabled) && ( busProvider == null)) {
            throw new AssertionError();
        }
        this.busProvider = busProvider;
        if (!(assertionsDisabled) && ( refWatcherProvider == null)) {
            throw new AssertionError();
        }
        this.refWatcherProvider = refWatcherProvider;
        if (!(assertionsDisabled) && ( contentResolverProvider == null)) {
            throw new AssertionError();
        }
        this.contentResolverProvider = contentResolverProvider;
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
    public static MembersInjector<ChatsFragment> create(
        MembersInjector<com.trello.rxlifecycle.components.support.RxFragment> parentInjector,
        Provider<Preference<Long>> longProvider,
        Provider<Preference<Integer>> intProvider,
        Provider<ObservableValue<Boolean>> enabledProvider,
        Provider<ObservableValue<Boolean>> visibleProvider,
        Provider<Picasso> busProvider,
        Provider<RefWatcher> refWatcherProvider,
        Provider<ContentResolver> contentResolverProvider,
        Provider<LocalBroadcastManager> localBroadcastManagerProvider,
        Provider<Analytics> gtmProvider
    )
    {
        return new ChatsFragmentMembersInjector(
            parentInjector, 
            longProvider, 
            intProvider, 
            enabledProvider, 
            visibleProvider, 
            busProvider, 
            refWatcherProvider, 
            contentResolverProvider, 
            localBroadcastManagerProvider, 
            gtmProvider);
    }

    @Override
    public void injectMembers(ChatsFragment instance) {
        // Null is rejected before the parent injector runs, so no field is touched on failure.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields go first, so RxFragment members are set before this subclass's fields.
        parentInjector.injectMembers(instance);
        // Each get runs once per injectMembers call. Whether fragments share a value depends on
        // how each provider is bound.
        instance.lastReadTime = longProvider.get();
        instance.unseenCount = intProvider.get();
        // enabledProvider and visibleProvider have the same type, so only argument order in create
        // decides which relay each one fills.
        instance.hasChatsRelay = enabledProvider.get();
        instance.atTopRelay = visibleProvider.get();
        instance.bus = busProvider.get();
        instance.refWatcher = refWatcherProvider.get();
        instance.contentResolver = contentResolverProvider.get();
        instance.localBroadcastManager = localBroadcastManagerProvider.get();
        instance.analyticsTracker = gtmProvider.get();
    }

    static {
        assertionsDisabled = true;
    }
}
