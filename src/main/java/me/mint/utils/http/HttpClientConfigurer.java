package me.mint.utils.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared settings for the clients of the app's own servers (ApiHttpModule, UploadApiHttpModule).
 */
public class HttpClientConfigurer {

  /**
   * Sets the connect and read timeouts to 30 seconds, the timeout the GIF client uses as well.
   * Callers may set their own timeouts afterwards; the write timeout keeps OkHttp's default.
   */
  public static void configure(OkHttpClient.Builder builder) {
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
  }
}
