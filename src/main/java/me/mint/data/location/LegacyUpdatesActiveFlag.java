package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The in-memory flag for the platform LocationManager updates being active.
 */
@Qualifier
@Retention(RUNTIME)
public @interface LegacyUpdatesActiveFlag {
}
