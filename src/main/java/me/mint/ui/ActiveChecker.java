/*
 * Declares one query, isActive, that implementers answer with a boolean.
 */
package me.mint.ui;

public interface ActiveChecker {
  boolean isActive();
}
