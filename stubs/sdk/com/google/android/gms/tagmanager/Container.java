package com.google.android.gms.tagmanager;

/* Stand-in for Google Play services' Tag Manager Container: serves the values of the default container resource, a JSON object of key/value pairs (res/raw/gtm.json); a missing key gives "", 0 or false as in Tag Manager. */

import org.json.JSONObject;

import java.util.Map;

public class Container {
    private final JSONObject values;

    Container(JSONObject values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.optString(key, "");
    }

    public long getLong(String key) {
        return values.optLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }

    /**
     * 0: the default container was never refreshed from the network.
     */
    public long getLastRefreshTime() {
        return 0L;
    }

    /**
     * The default container defines no macros, so the callback is never called.
     */
    public void registerFunctionCallMacroCallback(String customMacroName, FunctionCallMacroCallback customMacroCallback) {
    }

    /**
     * The default container defines no tags, so the callback is never called.
     */
    public void registerFunctionCallTagCallback(String customTagName, FunctionCallTagCallback customTagCallback) {
    }

    public interface FunctionCallMacroCallback {
        Object getValue(String functionName, Map<String, Object> parameters);
    }

    public interface FunctionCallTagCallback {
        void execute(String functionName, Map<String, Object> parameters);
    }
}
