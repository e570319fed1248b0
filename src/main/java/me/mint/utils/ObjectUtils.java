/*
 * Compares two references for equality while treating two nulls as equal.
 */
package me.mint.utils;

public class ObjectUtils {

  public static boolean equalsNullSafe(Object one, Object other) {
    return one == null ? other == null : one.equals(other);
  }
}
