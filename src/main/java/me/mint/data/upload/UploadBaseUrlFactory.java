/*
 * Dagger factory for the upload base URL: each get() calls UploadApiHttpModule.provideBaseUrl and
 * rejects a null result with NullPointerException, enforcing the non-@Nullable contract.
 */
package me.mint.data.upload;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class UploadBaseUrlFactory implements Factory<String> {

    private final UploadApiHttpModule module;

    public UploadBaseUrlFactory(UploadApiHttpModule module) {
        // Java asserts run only when assertions are enabled; otherwise a null module fails later,
        // inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        String provided = module.provideBaseUrl();
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<String> create(UploadApiHttpModule module) {
        return new UploadBaseUrlFactory(module);
    }
}
