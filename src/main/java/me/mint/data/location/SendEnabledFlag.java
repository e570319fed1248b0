package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The in-memory flag that lets location updates be requested.
 */
@Qualifier
@Retention(RUNTIME)
public @interface SendEnabledFlag {
}
