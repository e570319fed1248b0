/*
 * Derives memory budgets and checks from the Java runtime's heap limits.
 */
package me.mint.utils;

public class MemoryUtils {

  private static int percentOfMaxMemory(int percent) {
    // Divides before multiplying, so the fraction is lost. A heap of 268435456 bytes at 25 percent
    // gives 2684354 × 25 = 67108850.
    return (int) (Runtime.getRuntime().maxMemory() / 100 * percent);
  }

  public static long freeMemoryAbove(long min) {
    // The result is negative when free memory is below min.
    return getFreeMemory() - min;
  }

  public static boolean isLowMemoryDevice() {

    // 300 MiB, which is 314572800 bytes.
    long maxRuntime = 300 * 1024 * 1024L;

    return Runtime.getRuntime().maxMemory() < maxRuntime;
  }

  public static int getQuarterOfMaxMemory() {
    return percentOfMaxMemory(25);
  }

  public static int getFifteenPercentOfMaxMemory() {
    return percentOfMaxMemory(15);
  }

  public static int getTenPercentOfMaxMemory() {
    return percentOfMaxMemory(10);
  }

  private static long getFreeMemory() {
    Runtime runtime = Runtime.getRuntime();
    long usedMemory = runtime.totalMemory() - runtime.freeMemory();
    // Free memory is the heap limit minus what is in use now, counting room the heap can still
    // grow into.
    return runtime.maxMemory() - usedMemory;
  }
}
