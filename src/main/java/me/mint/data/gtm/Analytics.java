/*
 * Sends analytics to Google Tag Manager by pushing named events with key-value maps onto a
 * DataLayer, and can ask TagManager to dispatch queued hits. The constructor asks the
 * application's component to inject both fields, so every method relies on that injection having
 * filled them. Each track method is a single pushEvent call with fixed keys.
 */
package me.mint.data.gtm;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import me.mint.MintApp;

public class Analytics {

    /**
     * Package-private so that AnalyticsMembersInjector, in the same package, can assign it; it
     * stays null until injection runs.
     */
    DataLayer dataLayer;

    TagManager containerLoader;

    public Analytics(MintApp app) {
        app.getAppComponent().inject(this);
    }

    public void refresh() {
        containerLoader.dispatch();
    }

    public void trackScreen(String name) {
        dataLayer.pushEvent("openScreen", DataLayer.mapOf("screenName", name));
    }

    /**
     * The three fireEvent variants share the event name and keys and differ only in which of label
     * and value the caller supplies; the rest are filled with "" and 0. For example
     * trackEvent("chat", "send") pushes eventCategory chat, eventAction send, eventLabel empty and
     * eventValue 0.
     */
    public void trackEvent(String eventCategory, String eventAction) {
        dataLayer.pushEvent("fireEvent",
                DataLayer.mapOf("eventCategory", eventCategory,
                        "eventAction", eventAction,
                        "eventLabel", "",
                        "eventValue", 0));
    }
    public void trackEventWithValue(String eventCategory, String eventAction, long eventValue) {
        dataLayer.pushEvent("fireEvent",
                DataLayer.mapOf("eventCategory", eventCategory,
                        "eventAction", eventAction,
                        "eventLabel", "",
                        "eventValue", eventValue));
    }
    public void trackEventWithLabel(String eventCategory, String eventAction, String eventLabel) {
        dataLayer.pushEvent("fireEvent",
                DataLayer.mapOf("eventCategory", eventCategory,
                        "eventAction", eventAction,
                        "eventLabel", eventLabel,
                        "eventValue", 0));
    }

    public void trackException(boolean fatal, String description) {
        // Pushed as uncaughtException whatever the fatal flag says; the flag travels only as
        // exceptionIsFatal.
        dataLayer.pushEvent("uncaughtException",
                DataLayer.mapOf("exceptionIsFatal", fatal,
                        "exceptionDescription", description));
    }

    public void trackTiming(String timingCategory, String timingVariable, long timingValue) {
        dataLayer.pushEvent("measureTiming",
                DataLayer.mapOf("timingCategory", timingCategory,
                        "timingVariable", timingVariable,
                        "timingLabel", "",
                        "timingValue", timingValue));
    }


}
