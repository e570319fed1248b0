/*
 * Maps a device Locale onto one of the language codes in a fixed supported set, and falls back to
 * "en".
 */
package me.mint.utils;

import com.google.common.collect.ImmutableSet;

import java.util.Locale;
import java.util.Set;

public class LocaleUtils {

  /**
   * Most entries are bare languages. The underscore forms are the only region variants that
   * resolveLanguage can produce.
   */
  private static final Set<String> supportedLanguages = ImmutableSet.of(
      "br", "bs", "cs", "da",
      "de", "el", "en", "es_ES",
      "et", "fi", "fil", "fr",
      "hr", "hu", "id", "it",
      "ja", "ko", "lt", "lv",
      "mk", "ms", "nl", "no",
      "pl", "pt_BR", "pt_PT", "ro",
      "ru", "sk", "sl", "sr", "sv_SE",
      "th", "tr", "uk", "vi", "zh_CN", "zh_TW");

  public static String resolveLanguage(Locale locale) {
    String appLocale;

    String localeLanguage = locale.getLanguage();
    String localeCountry = "";

    // Spanish and Swedish always get a fixed region, so any es locale becomes "es_ES".
    if ("es".equals(localeLanguage)) {
      localeCountry = "ES";
    } else if ("pt".equals(localeLanguage)) {
      localeCountry = locale.getCountry();

      // A Portuguese locale from a region other than PT or BR becomes "pt_BR".
      if (!"PT".equals(localeCountry) && !"BR".equals(localeCountry)) {
        localeCountry = "BR";
      }
    } else if ("sv".equals(localeLanguage)) {
      localeCountry = "SE";
    } else if ("zh".equals(localeLanguage)) {
      localeCountry = locale.getCountry();

      // A Chinese locale from a region other than CN or TW becomes "zh_CN". For example, zh_HK
      // resolves to "zh_CN".
      if (!"CN".equals(localeCountry) && !"TW".equals(localeCountry)) {
        localeCountry = "CN";
      }
    }

    // Every other language is used without its country, so fr_CA becomes "fr".
    if (!localeCountry.isEmpty()) {
      appLocale = localeLanguage + "_" + localeCountry;
    } else {
      appLocale = localeLanguage;
    }

    // Any result not in the set, for example an unlisted language, falls back to "en".
    if (!supportedLanguages.contains(appLocale)) {
      appLocale = "en";
    }

    return appLocale;
  }
}
