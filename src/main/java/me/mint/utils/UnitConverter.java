/*
 * Converts whole kilometres and miles, rounding to the nearest integer: 10 km gives 6 miles.
 */
package me.mint.utils;

public class UnitConverter {

  public static int kmToMiles(int km) {
    return (int) Math.round(km * 0.621371);
  }

  public static int milesToKm(int miles) {
    return (int) Math.round(miles * 1.60934);
  }

}
