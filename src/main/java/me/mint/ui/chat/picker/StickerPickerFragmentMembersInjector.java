/*
 * Fills a StickerPickerFragment's injected fields. The constructor stores one Provider per
 * dependency, plus an injector for the Fragment base class. injectMembers runs the base injector
 * first. It then calls each provider's get() and assigns the result to the matching field.
 */
package me.mint.ui.chat.picker;

import android.content.ContentResolver;
import android.support.v4.app.Fragment;

import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.mint.ObservableValue;

public final class StickerPickerFragmentMembersInjector implements MembersInjector<StickerPickerFragment> {
    /**
     * The static block sets this to true, so each `!assertionsDisabled && ...` test in the
     * constructor is false and no provider is checked for null there.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    private final MembersInjector<Fragment> fragmentInjector;
    private final Provider<ObservableValue<Integer>> itemSizeProvider;
    private final Provider<Picasso> imageLoaderProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<RefWatcher> refWatcherProvider;

    public StickerPickerFragmentMembersInjector(MembersInjector<Fragment> fragmentInjector,
            Provider<ObservableValue<Integer>> itemSizeProvider,
            Provider<Picasso> imageLoaderProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<RefWatcher> refWatcherProvider) {
        if (!assertionsDisabled && fragmentInjector == null) {
            throw new AssertionError();
        }
        this.fragmentInjector = fragmentInjector;
        if (!assertionsDisabled && itemSizeProvider == null) {
            throw new AssertionError();
        }
        this.itemSizeProvider = itemSizeProvider;
        if (!assertionsDisabled && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = imageLoaderProvider;
        if (!assertionsDisabled && contentResolverProvider == null) {
            throw new AssertionError();
        }
        this.contentResolverProvider = contentResolverProvider;
        if (!assertionsDisabled && refWatcherProvider == null) {
            throw new AssertionError();
        }
        this.refWatcherProvider = refWatcherProvider;
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<StickerPickerFragment> create(
            MembersInjector<Fragment> fragmentInjector,
            Provider<ObservableValue<Integer>> itemSizeProvider,
            Provider<Picasso> imageLoaderProvider,
            Provider<ContentResolver> contentResolverProvider,
            Provider<RefWatcher> refWatcherProvider) {
        return new StickerPickerFragmentMembersInjector(fragmentInjector, itemSizeProvider,
                imageLoaderProvider, contentResolverProvider, refWatcherProvider);
    }

    @Override
    public void injectMembers(StickerPickerFragment instance) {
        // A null instance fails with NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are injected before the fragment's own fields.
        fragmentInjector.injectMembers(instance);
        // Each field takes whatever its provider returns at this call, in the order item size,
        // image loader, content resolver, ref watcher.
        instance.itemSizeProvider = itemSizeProvider.get();
        instance.imageLoader = imageLoaderProvider.get();
        instance.contentResolver = contentResolverProvider.get();
        instance.refWatcher = refWatcherProvider.get();
    }
}
