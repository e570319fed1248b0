package me.mint.utils.base64;

/**
 * Thrown by Base64Codec.decode when the text is not valid Base64.
 */
public class DiscoveryManager extends Exception {

  public DiscoveryManager(Throwable cause) {
    super(cause);
  }
}
