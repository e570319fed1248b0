package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The in-memory flag for the location permission being granted.
 */
@Qualifier
@Retention(RUNTIME)
public @interface LocationPermissionGrantedFlag {
}
