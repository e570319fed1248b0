package me.mint.utils.base64;

import android.util.Base64;

/**
 * Turns bytes into Base64 text that fits in a preferences string, and back.
 */
public class Base64Codec {

  /**
   * One line, no line breaks.
   */
  public static String encode(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }

  public static byte[] decode(String text) throws DiscoveryManager {
    try {
      return Base64.decode(text, Base64.DEFAULT);
    } catch (IllegalArgumentException e) {
      // android.util.Base64 rejects bad input with an unchecked exception.
      throw new DiscoveryManager(e);
    }
  }
}
