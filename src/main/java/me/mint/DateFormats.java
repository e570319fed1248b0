package me.mint;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Date formats.
 */
public interface DateFormats {
  /**
   * Date format. Format: 2011-12-03
   */
  DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
}
