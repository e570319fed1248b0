package me.mint.ui.view;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

/**
 * ListPreference that refreshes its summary whenever its value changes.
 */
public class ListPreferenceShowSummary extends ListPreference
{
    public ListPreferenceShowSummary(Context context) {
        super(context);

        initSummaryProvider();
    }

    public ListPreferenceShowSummary(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSummaryProvider();
    }

    /**
     * Both constructors install the same lambda, so behaviour does not depend on how the
     * preference was built. The lambda always returns true.
     */
    private void initSummaryProvider() {
        setOnPreferenceChangeListener((e, newval) -> {
            e.setSummary(getEntry());
            return true;
        });
    }

    @Override
    public CharSequence getSummary() {
        // The summary is whatever the superclass's getEntry() returns.
        return super.getEntry();
    }
}
