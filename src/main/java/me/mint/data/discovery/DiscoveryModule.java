/*
 * Supplies discovery objects to Dagger. These are three boolean preferences read through
 * RxSharedPreferences, two objects built from the Application cast to MintApp, and a set of
 * ObservableValue holders and RxJava subjects. No method has a scope annotation. Each method
 * builds a new object every time it is called, so two consumers share a holder or subject only if
 * they receive the same returned instance.
 */
package me.mint.data.discovery;

import android.app.Application;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.f2prateek.rx.preferences.Preference;

import dagger.Module;
import dagger.Provides;

import me.mint.MintApp;
import me.mint.ObservableValue;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Module
public class DiscoveryModule {

    @Provides
    Preference<Boolean> provideDebugUserDiscoveryDisabled(RxSharedPreferences preferences) {
        // Returns the preference for key debug_user_discovery_disabled, which reads false until a
        // value has been stored under that key.
        return preferences.getBoolean("debug_user_discovery_disabled", false);
    }

    @Provides
    DiscoveredProfileStore provideNearbyDiscoveryManager(Application application) {
        // The cast assumes the injected Application is a MintApp; any other Application subclass
        // throws ClassCastException here.
        return new DiscoveredProfileStore((MintApp) application);
    }

    @Provides
    ObservableValue<Long> provideLastDiscoveryTime() {
        // Starts at 0L; NearbyUpdateMarker copies this value when it is built and later compares
        // the holder's current value against that copy.
        return new ObservableValue<>(0L);
    }

    @Provides
    Preference<Boolean> provideNearbyDiscoveryAlreadySeen(RxSharedPreferences preferences) {
        // Unlike the other two preferences here, no default value is passed for this key.
        return preferences.getBoolean("nearbyDiscoveryAlreadySeen");
    }

    @Provides
    NearbyDiscoveryManager provideNearbyDiscoveryStore(Application application) {
        return new NearbyDiscoveryManager((MintApp) application);
    }

    @Provides
    ObservableValue<Boolean> provideNearbyDiscoveryFlag(){
        return new ObservableValue<>(false);
    }

    @Provides
    Preference<Boolean> provideShowNearbyActiveTutorial(RxSharedPreferences preferences) {
        // Defaults to true, so this preference reads true until something stores false under
        // showNearbyActiveTutorial.
        return preferences.getBoolean("showNearbyActiveTutorial", true);
    }

    @Provides
    ObservableValue<Integer> provideDiscoveryCounter(){
        return new ObservableValue<>(0);
    }

    @Provides
    ObservableValue<String> provideFirstSearchKey() {
        // Holds the string first_search from the start, the same text the value holder below
        // starts with.
        return new ObservableValue<>("first_search");
    }

    @Provides
    ObservableValue<String> provideFirstSearchValue() {
        return new ObservableValue<>("first_search");
    }

    @Provides
    ObservableValue<Boolean> provideFlagTrueOne(){
        return new ObservableValue<>(true);
    }

    @Provides
    ObservableValue<Boolean> provideFlagFalseOne(){
        return new ObservableValue<>(false);
    }

    @Provides
    ObservableValue<Boolean> provideFlagFalseTwo(){
        return new ObservableValue<>(false);
    }

    @Provides
    ObservableValue<Boolean> provideFlagFalseThree(){
        return new ObservableValue<>(false);
    }

    @Provides
    ObservableValue<Boolean> provideFlagTrueTwo(){
        return new ObservableValue<>(true);
    }

    @Provides
    ObservableValue<String> provideEmptyStringOne(){
        // Built with the no-argument constructor, so it starts with whatever value ObservableValue
        // uses when none is given.
        return new ObservableValue<>();
    }

    @Provides
    ObservableValue<String> provideEmptyStringTwo(){
        return new ObservableValue<>();
    }

    @Provides
    ObservableValue<String> provideEmptyStringThree(){
        return new ObservableValue<>();
    }

    /**
     * A PublishSubject keeps no history, so subscribers only receive items emitted after they
     * subscribe.
     */
    @Provides
    Subject<Void, Void> provideVoidSubject(){ return PublishSubject.create(); }

    @Provides
    Subject<Void, Void> provideSecondVoidSubject(){ return PublishSubject.create(); }

    /**
     * A new subject on each call, so a subscriber sees a value only if it is subscribed to the
     * same instance the value was sent to.
     */
    @Provides
    Subject<Boolean, Boolean> provideBooleanSubject(){ return PublishSubject.create(); }
}
