package me.mint.data.location;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * The update interval of the fused location request.
 */
@Qualifier
@Retention(RUNTIME)
public @interface IntervalMilis {
}
