package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The stored flag for a location fix having been stored.
 */
@Qualifier
@Retention(RUNTIME)
public @interface LocationAcquired {
}
