package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The stored longitude of the last location fix.
 */
@Qualifier
@Retention(RUNTIME)
public @interface Longitude {
}
