/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package me.mint.data;

@dagger.Module
public class DataModule {
}
