/*
 * Formats timestamps, given in epoch milliseconds, as relative or absolute text and compares them
 * with the current time. Every method converts the instant to a local date-time in the device's
 * default zone. The static helpers take Resources as an argument, while formatRelativeTime uses
 * the instance's Resources and two date formatters.
 */
package me.mint.utils;

import android.content.res.Resources;

import me.mint.R;
import me.mint.data.core.ElapsedClock;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Helper class for dealing with date and time display and comparison logic.
 */
public class DateTimeUtils {

  /**
   * DateTimeFormatter is immutable, so both formatters can be shared across calls. The long
   * pattern differs only by the comma after the month, and it is used when the year differs from
   * the current one.
   */
  private final DateTimeFormatter shortDateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy");
  private final DateTimeFormatter longDateFormatter = DateTimeFormatter.ofPattern("dd MMM',' yyyy");
  private final Resources resources;

  public DateTimeUtils(Resources resources) {
    this.resources = resources;
  }

  /**
   * Returns a short localized text for the time elapsed since the given timestamp, in weeks, days,
   * hours or minutes.
   */
  public static String formatShortRelativeTime(Resources resources, long timestamp) {
    // ZoneOffset.systemDefault is the static method inherited from ZoneId, so this is the device's
    // zone.
    LocalDateTime timeInPast = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.systemDefault());
    LocalDateTime currentTime = LocalDateTime.now();

    // ChronoUnit.between counts whole units only, so 9 days ago gives 1 week, 9 days, and so on.
    int weeks = (int) ChronoUnit.WEEKS.between(timeInPast, currentTime);
    int days = (int) ChronoUnit.DAYS.between(timeInPast, currentTime);
    int hours = (int) ChronoUnit.HOURS.between(timeInPast, currentTime);
    int minutes = (int) ChronoUnit.MINUTES.between(timeInPast, currentTime);

    // The largest non-zero unit wins. For 9 days that is "1 week", and below one minute the result
    // is a count of 0 minutes. A timestamp in the future gives negative counts and reaches the
    // minutes string with a negative number.
    if (weeks > 0) {
      return resources.getString(R.string.x_weeks_short, weeks);
    }

    if (days > 0) {
      return resources.getString(R.string.x_days_short, days);
    }

    if (hours > 0) {
      return resources.getString(R.string.x_hours_short, hours);
    }

    return resources.getString(R.string.x_minutes_short, minutes);
  }

  /**
   * Compares the given timestamp, taken in the device's time zone, with the clock's current
   * date-time.
   */
  public static boolean isWithinNextDay(long timestamp, ElapsedClock elapsedClock) {
    LocalDateTime localTimestamp = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault());
    // The result is true for any timestamp earlier than the clock's time plus 24 hours, which
    // includes timestamps in the past.
    LocalDateTime limitedLocalTimestamp = elapsedClock.currentDateTime().plusHours(24L);
    return limitedLocalTimestamp.isAfter(localTimestamp);
  }

  public static long yearsSince(long timestamp) {
    LocalDate timeInPast =
        Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate();
    LocalDate currentTime = LocalDate.now();

    // Counts only full years between the two dates, so a date one day short of its anniversary
    // gives one year fewer.
    return timeInPast.until(currentTime, ChronoUnit.YEARS);
  }

  public static boolean isNonZero(long value) {
    return value != 0;
  }

  public static long secondsUntil(long timestamp) {
    LocalDateTime timeInFuture = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.systemDefault());
    LocalDateTime currentTime = LocalDateTime.now();

    long millisLeft = ChronoUnit.MILLIS.between(currentTime, timeInFuture);
    // Rounds up to whole seconds, so 1500 ms left gives 2 and 1 ms left gives 1.
    int secondsLeft = (int) Math.ceil((float) millisLeft / 1000f);

    // Timestamps already in the past give a negative count, which is clamped to 0.
    return Math.max(secondsLeft, 0);
  }

  /**
   * Returns a String describing how long ago the given timestamp was: a date when it is a month
   * or more ago, otherwise a localized count of days, hours, minutes or seconds, "yesterday" or
   * "just now".
   */
  public String formatRelativeTime(long timestamp) {

    LocalDateTime timeInPast = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.systemDefault());
    LocalDateTime currentTime = LocalDateTime.now();

    // Every unit is measured from the same two date-times. Only the first non-zero unit in the
    // chain below is used.
    int months = (int) ChronoUnit.MONTHS.between(timeInPast, currentTime);
    int days = (int) ChronoUnit.DAYS.between(timeInPast, currentTime);
    int hours = (int) ChronoUnit.HOURS.between(timeInPast, currentTime);
    int minutes = (int) ChronoUnit.MINUTES.between(timeInPast, currentTime);
    int seconds = (int) ChronoUnit.SECONDS.between(timeInPast, currentTime);

    if (months > 0) {
      // Once a month or more has passed, the result is a date with no relative wording.
      if (timeInPast.getYear() != currentTime.getYear()) {
        return longDateFormatter.format(timeInPast);
      } else {
        return shortDateFormatter.format(timeInPast);
      }
    }

    if (days > 1) {
      return resources.getQuantityString(R.plurals.x_days, days, days);
    } else if (days == 1) {
      return resources.getString(R.string.yesterday);
    } else if (hours > 0) {
      return resources.getQuantityString(R.plurals.x_hours, hours, hours);
    } else if (minutes > 0) {
      return resources.getQuantityString(R.plurals.x_minutes, minutes, minutes);
    } else if (seconds > 0) {
      return resources.getQuantityString(R.plurals.x_seconds, seconds, seconds);
    } else {
      return resources.getString(R.string.just_now);
    }
  }
}
