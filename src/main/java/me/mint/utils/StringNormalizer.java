/*
 * Removes accents by decomposing the text and stripping combining marks, so "é" becomes "e", then
 * trims it.
 */
package me.mint.utils;

import java.text.Normalizer;

public class StringNormalizer {

    public static String stripAccents(CharSequence src) {
        return Normalizer.normalize(src, Normalizer.Form.NFD).replaceAll("\\p{M}", "").trim();
    }

}
