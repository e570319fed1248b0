package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The in-memory flag for showing that location permissions are not granted.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ShowPermissionsNotGrantedFlag {
}
