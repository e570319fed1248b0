/*
 * Declares an empty abstract type with no fields or methods.
 */
package me.mint;

public abstract class ContentViewUtils {
}
