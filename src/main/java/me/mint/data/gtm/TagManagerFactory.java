/*
 * Despite its name, this factory produces the DataLayer rather than a TagManager. Each get() asks
 * its provider for a TagManager and passes it to GtmModule.provideTagManager, which returns that
 * TagManager's DataLayer.
 */
package me.mint.data.gtm;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagManagerFactory implements Factory {

    private final GtmModule module;
    private final Provider<TagManager> containerOpenerProvider;

    public TagManagerFactory(GtmModule module, Provider<TagManager> containerOpenerProvider) {
        assert module != null;
        this.module = module;
        assert containerOpenerProvider != null;
        this.containerOpenerProvider = containerOpenerProvider;
    }

    public static Factory<DataLayer> create(
            GtmModule module,
            Provider<TagManager> containerOpenerProvider) {
        return new TagManagerFactory(module, containerOpenerProvider);
    }

    @Override
    public Object get() {
        return createTagManager();
    }

    public DataLayer createTagManager() {
        // Whatever the TagManager provider does on get() happens here first, so obtaining a
        // DataLayer through this factory also triggers that provider's work.
        DataLayer result = module.provideTagManager(this.containerOpenerProvider.get());
        if (result == null)
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
