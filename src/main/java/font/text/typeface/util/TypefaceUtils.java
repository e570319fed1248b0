/*
 * Reads a font path from view attributes, styles or themes and applies the matching typeface to a
 * TextView. applyFontPath turns a path into a cached Typeface through TypefaceCache and hands it
 * to applyTypeface, which sets it on the view and, when asked, also spans the text and keeps it
 * spanned as it changes. applyFont tries an explicit path first and falls back to the
 * FontAttribute path. The attribute readers return null instead of throwing whenever an id is -1
 * or a lookup fails.
 */
package font.text.typeface.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public final class TypefaceUtils {

    /**
     * Cached result of the Toolbar class probe; null until isToolbarAvailable first runs, then
     * fixed for the life of the process.
     */
    private static Boolean toolbarAvailable;

    public static CharSequence applyTypeface(CharSequence cs, Typeface typeface) {
        // Null and empty text are returned unchanged, so no zero-length span is ever set.
        if (cs == null || cs.length() <= 0) {
            return cs;
        }
        Spannable spannable;
        // Plain text is wrapped in a new SpannableString; text that is already Spannable is
        // changed in place and the same object is returned.
        if (!(cs instanceof Spannable)) {
            spannable = new SpannableString(cs);
        } else {
            spannable = (Spannable) cs;
        }
        // The span covers the whole text, from 0 to its length, and is the one shared span
        // TypefaceCache keeps for this typeface.
        spannable.setSpan(TypefaceCache.getSpan(typeface), 0, cs.length(), 33);
        return spannable;
    }

    static String getStyleString(Context context, int attributeId, int styleableId) {
        // Resolves attributeId in the theme to a style resource, then reads the styleableId entry
        // from that style, which sits at index 0 of the one-element array.
        if (attributeId != -1 && styleableId != -1) {
            Resources.Theme theme = context.getTheme();
            TypedValue t = new TypedValue();
            theme.resolveAttribute(attributeId, t, true);
            TypedArray a = theme.obtainStyledAttributes(t.resourceId, new int[]{styleableId});
            try {
                String string = a.getString(0);
                return string;
            } catch (Exception ignored) {
            } finally {
                // Recycling in finally runs even on the return inside try, so the TypedArray is
                // always handed back.
                a.recycle();
            }
        }
        return null;
    }

    static String getStyleAttributeString(Context context, int attributeId, int styleableId, int attributeId2) {
        // Two lookups: the theme attribute yields a style id, then attributeId2 is read from that
        // style; a -1 style id or a failed read gives null.
        if (attributeId != -1 && attributeId2 != -1) {
            Resources.Theme theme = context.getTheme();
            TypedValue t = new TypedValue();
            theme.resolveAttribute(attributeId, t, true);
            TypedArray a = theme.obtainStyledAttributes(t.resourceId, new int[]{styleableId});
            int attributeStyle = -1;
            try {
                attributeStyle = a.getResourceId(0, -1);
            } catch (Exception ignored) {
                return null;
            } finally {
                a.recycle();
            }
            if (attributeStyle == -1) {
                return null;
            }
            a = context.obtainStyledAttributes(attributeStyle, new int[]{attributeId2});
            if (a != null) {
                try {
                    String string = a.getString(0);
                    return string;
                } catch (Exception ignored) {
                } finally {
                    a.recycle();
                }
            }
        }
        return null;
    }

    static String getAttributeString(Context context, AttributeSet attributeSet, int attributeId) {
        // Looks the attribute up by its resource entry name among the XML attributes with no
        // namespace. Any positive value is taken as a string resource reference and resolved, for
        // example @string/font; otherwise the raw attribute text is returned, or null if absent.
        if (attributeId == -1 || attributeSet == null) {
            return null;
        }
        String name;
        try {
            name = context.getResources().getResourceEntryName(attributeId);
        } catch (Resources.NotFoundException ignored) {
            return null;
        }
        int value = attributeSet.getAttributeResourceValue(null, name, -1);
        if (value > 0) {
            return context.getString(value);
        }
        return attributeSet.getAttributeValue(null, name);
    }

    static void applyFont(Context context, TextView textView, FontAttribute fontAttribute, String theFontPath, boolean dontUseSetText) {
        if (context != null && textView != null && fontAttribute != null) {
            // The explicit path wins only if it is non-empty and its typeface actually loads and
            // applies; otherwise the FontAttribute path is tried.
            if (!TextUtils.isEmpty(theFontPath) && applyFontPath(context, textView, theFontPath, dontUseSetText)) {
                return;
            }
            applyFontAttribute(context, textView, fontAttribute, dontUseSetText);
        }
    }

    static void applyFontAttribute(Context context, TextView textView, FontAttribute fontAttribute, boolean dontUseSetText) {
        if (context != null && textView != null && fontAttribute != null && fontAttribute.hasFontPath()) {
            applyFontPath(context, textView, fontAttribute.getFontPath(), dontUseSetText);
        }
    }

    static boolean isToolbarAvailable() {
        if (toolbarAvailable == null) {
            try {
                Class.forName("android.support.v7.widget.Toolbar");
                toolbarAvailable = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                toolbarAvailable = Boolean.FALSE;
            }
        }
        return toolbarAvailable.booleanValue();
    }

    static boolean applyFontPath(Context context, TextView textView, String path, boolean dontUseSetText) {
        if (textView == null || context == null) {
            return false;
        }
        // A path that failed to load gives a null typeface, which applyTypeface rejects by
        // returning false.
        return applyTypeface(textView, TypefaceCache.getTypeface(context.getAssets(), path), dontUseSetText);
    }

    public static boolean applyTypeface(TextView textView, Typeface typeface, final boolean dontUseSetText) {
        // Returns false without touching the view when there is no typeface, which lets applyFont
        // fall back to another path.
        if (textView == null || typeface == null) {
            return false;
        }
        // anti-alias and subpixel text rendering
        textView.setPaintFlags(textView.getPaintFlags() | 1 | 128);
        textView.setTypeface(typeface);
        // When dontUseSetText is true, the current text is re-set as spanned text and a watcher
        // re-applies the span after every edit; each such call adds one more watcher to the view.
        if (dontUseSetText) {
            textView.setText(applyTypeface(textView.getText(), typeface), TextView.BufferType.SPANNABLE);
            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // The Editable is already Spannable, so the span is set on the view's live
                    // text in place, with no copy.
                    TypefaceUtils.applyTypeface(editable, typeface);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        return true;
    }

    static String getAttributeText(Context context, AttributeSet attributeSet, int styleableId) {
        // Reads styleableId from the view's XML attributes and resolved style; an empty string
        // counts as absent and yields null.
        if (styleableId == -1 || attributeSet == null) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attributeSet, new int[]{styleableId});
        if (a != null) {
            try {
                String string = a.getString(0);
                if (!TextUtils.isEmpty(string)) {
                    return string;
                }
            } catch (Exception ignored) {
            } finally {
                a.recycle();
            }
        }
        return null;
    }

    static String getTextAppearanceAttribute(Context context, AttributeSet attributeSet, int styleableId) {
        if (styleableId == -1 || attributeSet == null) {
            return null;
        }
        // First reads the android:textAppearance style id from the view's attributes, then reads
        // styleableId from that appearance style.
        TypedArray a = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.textAppearance});
        int styleId = -1;
        if (a != null) {
            try {
                styleId = a.getResourceId(0, -1);
            } catch (Exception ignored) {
                return null;
            } finally {
                a.recycle();
            }
        }
        a = context.obtainStyledAttributes(styleId, new int[]{styleableId});
        if (a != null) {
            String string;
            try {
                string = a.getString(0);
                return string;
            } catch (Exception ignored) {
            } finally {
                a.recycle();
            }
        }
        return null;
    }
}
