/*
 * Builds a premium feature list whose rows depend on the premium state and on
 * UserRepository.isFemale for the injected userIdProvider value. onCreate and onResume both first
 * write premium-derived flags with savePremiumPreferences, so the checkbox rows that
 * setupPreferences inflates afterwards read current values. setupPreferences empties the screen,
 * adds the get-premium header only for non-premium users, then appends the feature sections in a
 * fixed order. Each change listener carries a feature number that becomes the buy dialog page; for
 * premium users they check availabilityStatus instead.
 */
package me.mint.ui.premium;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;

import timber.log.Timber;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.UserRepository;
import me.mint.data.user.features.UserFeatures;

/**
 * Premium settings screen listing the premium features. Without premium, changing one of them
 * opens the buy premium dialog at the matching page.
 */

public class PremiumPrefsFragment extends PreferenceFragmentCompat {

    /**
     * Set to true by PremiumToggleListener when a premium user changes a toggle while
     * availabilityStatus is "available".
     */
    com.f2prateek.rx.preferences.Preference<Boolean> unlockAdmirersFlag;
    UserFeatures premiumFeatures;
    /**
     * Its value is passed to UserRepository.isFemale; three feature sections are added only when
     * that returns false.
     */
    com.f2prateek.rx.preferences.Preference<String> userIdProvider;
    RefWatcher refWatcher;
    ErrorHandler buyPremiumDialogs;
    /**
     * Compared to the literal "available" on every change; a null value compares unequal and takes
     * the no-internet branch.
     */
    ObservableValue<String> availabilityStatus;
    com.f2prateek.rx.preferences.Preference<String> userLocationProvider;
    Resources resources;
    /**
     * Written with commit, which is synchronous, so the stored values exist before the rows are
     * inflated.
     */
    SharedPreferences preferences;
    String currentUserId;
    ObservableValue<String> ageStringProvider;
    Analytics analytics;
    LocalBroadcastManager localBroadcastManager;
    private Preference anonymousModePref;
    private Preference ageHidePref;
    private Preference distanceHidePref;

    /**
     * Left empty because onResume builds the screen; its first addPreferencesFromResource call
     * creates one when none exists.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the list with id R.id.list is a RecyclerView; the cast fails otherwise.
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
        listView.setPadding(0, 0, 0, 0);
        setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.separator)));
        // ColorDrawable has no intrinsic height and setDivider resets the height from the
        // drawable, so the height must be set after it.
        setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_divider_height));
        listView.setBackgroundColor(
                ContextCompat.getColor(getActivity(), R.color.preference_background));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);
    }

    /**
     * setupPreferences calls this right after clearing, so the header is added before any feature
     * section.
     */
    private void updatePremiumLayout() {
        if (isPremium()) {
            hideGetPremiumLayout();
        } else {
            showGetPremiumLayout();
        }
    }

    private void showGetPremiumLayout() {
        Timber.d("premiumdebug showGetPremiumLayout ");
        PreferenceScreen screen = getPreferenceScreen();
        //just make sure it only gets added once
        if (screen == null) {
            // With no screen yet, this call creates the screen with the header in it.
            addPreferencesFromResource(R.xml.get_premium_header_prefs);
            Timber.i("premiumdebug showGetPremiumLayout adding prefs for get premium 4");
        } else {
            // After clearPreferenceScreen the header is normally absent and gets added; the key
            // check stops a second add.
            if (screen.findPreference("pref_get_premium_layout") == null) {
                addPreferencesFromResource(R.xml.get_premium_header_prefs);
                Timber.i("premiumdebug showGetPremiumLayout adding prefs for get premium  2");
            }
            Timber.i("premiumdebug showGetPremiumLayout SHOULD HAVE added prefs for get premium 3");
        }

    }

    private void setupAgeDistancePrefs() {
        addPreferencesFromResource(R.xml.dont_show_age_distance_prefs);
        // One listener with feature number 5 serves both rows, so either opens the same dialog
        // page.
        PremiumToggleListener listener = new PremiumToggleListener(5);
        ageHidePref = findPreference("pref_dont_show_my_age");
        ageHidePref.setOnPreferenceChangeListener(listener);
        distanceHidePref = findPreference("pref_dont_show_my_distance");
        distanceHidePref.setOnPreferenceChangeListener(listener);
    }

    @SuppressLint("CommitPrefEdits")
    private void savePremiumPreferences() {
        // All three flags mirror the premium state: true for a premium user, false otherwise.
        preferences.edit().putBoolean("pref_premium_unlimited_chats", isPremium())
                .putBoolean("pref_premium_chat_with_popular_users", isPremium())
                .putBoolean("pref_premium_unlock_admirers", isPremium())
                .commit();

        // Only non-premium users have these toggles forced off; premium users keep their own
        // choices.
        if (!isPremium()){
            preferences.edit()
                    .putBoolean("pref_premium_anonymous_mode", false)
                    .putBoolean("pref_dont_show_my_age", false)
                    .putBoolean("pref_dont_show_my_distance", false)
                    .commit();
        }
    }

    private void setupPreferences() {
        // onResume runs this on every return and addPreferencesFromResource appends, so without
        // clearing every section would be duplicated.
        clearPreferenceScreen();
        updatePremiumLayout();
        setupAnonymousModePref();
        setupAgeDistancePrefs();
        setupUnlockAdmirersPref();
        setupUnlimitedChatsPref();
        setupUnlimitedLikesPref();
        setupPopularUsersPref();
    }

    private void setupPopularUsersPref() {
        if (isUserInfoMissing()) {
            addPreferencesFromResource(R.xml.premium_settings_popular_users);
            Preference popularUserChatPref = findPreference("pref_premium_chat_with_popular_users");
            popularUserChatPref.setOnPreferenceChangeListener(new PopularFeatureClickListener(2));
            if (isPremium()) {
                popularUserChatPref.setEnabled(false);
            }
        }
    }

    private void setupUnlimitedChatsPref() {
        addPreferencesFromResource(R.xml.premium_settings_unlimited_chats);
        Preference unlimitedChatsPref = findPreference("pref_premium_unlimited_chats");
        // Unlike the admirers, likes and popular-users sections, this one is added for every user.
        unlimitedChatsPref.setOnPreferenceChangeListener(new PopularFeatureClickListener(1));
        if (isPremium()) {
            unlimitedChatsPref.setEnabled(false);
        }
    }

    private void setupUnlimitedLikesPref() {
        if (isUserInfoMissing()) {
            addPreferencesFromResource(R.xml.premium_settings_unlimited_likes);
            Preference unlimitedLikesPref = findPreference("pref_premium_unlimited_likes");
            unlimitedLikesPref.setOnPreferenceChangeListener(new PopularFeatureClickListener(4));
            if (isPremium()) {
                unlimitedLikesPref.setEnabled(false);
            }
        }
    }

    private void setupUnlockAdmirersPref() {
        if (isUserInfoMissing()) {
            addPreferencesFromResource(R.xml.premium_settings_unlock_admirers);
            Preference unlockAdmirersPref = findPreference("pref_premium_unlock_admirers");
            unlockAdmirersPref.setOnPreferenceChangeListener(new PopularFeatureClickListener(0));
            if (isPremium()) {
                unlockAdmirersPref.setEnabled(false);
            }
        }
    }

    private boolean isUserInfoMissing() {
        // The userIdProvider value is read again on each call, so the result follows its current
        // value.
        return !UserRepository.isFemale(userIdProvider.get());
    }

    private void clearPreferenceScreen() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            screen.removeAll();
        }
    }

    private boolean isPremium() {
        return premiumFeatures.isPremium();
    }

    private void hideGetPremiumLayout() {
        Timber.d("premiumdebug hideGetPremiumLayout");
        //just make sure it only gets removed if it was previously added
        PreferenceScreen screen = getPreferenceScreen();
        // Found through the preference manager and removed only when it and the screen both exist;
        // with no header present nothing happens.
        Preference getPremiumPref = getPreferenceManager().findPreference("pref_get_premium_layout");
        if (getPremiumPref != null && screen != null) {
            screen.removePreference(getPremiumPref);
            Timber.d("premiumdebug hideGetPremiumLayout removing pref");
        }
    }

    private void setupAnonymousModePref() {
        addPreferencesFromResource(R.xml.anonymous_mode_prefs);
        anonymousModePref = findPreference("pref_premium_anonymous_mode");
        anonymousModePref.setOnPreferenceChangeListener(new PremiumToggleListener(3));
    }

    /**
     * For non-premium users this opens the buy dialog and rejects the change; for premium users it
     * accepts the change only when availabilityStatus is "available", else broadcasts a
     * no-internet error and rejects.
     */
    private class PremiumToggleListener implements Preference.OnPreferenceChangeListener {

        private final int featureType;

        private PremiumToggleListener(int featureType) {
            this.featureType = featureType;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (isPremium()) {
                if ("available".equals(availabilityStatus.getValue())) {
                    unlockAdmirersFlag.set(true);
                    return true;
                } else {
                    buyPremiumDialogs.broadcastNoInternetError();
                    return false;
                }
            } else {
                showBuyPremiumDialog(featureType);
                return false;
            }
        }
    }

    /**
     * Returns false in every case, so these rows reflect only what savePremiumPreferences stored,
     * never the click itself.
     */
    private class PopularFeatureClickListener implements Preference.OnPreferenceChangeListener {
        private final int featureType;

        private PopularFeatureClickListener(int featureType){

            this.featureType = featureType;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
          if (isPremium()){
              if ("available".equals(availabilityStatus.getValue())) {
                  //do nothing because they should already be on as they are premium
              } else {
                  buyPremiumDialogs.broadcastNoInternetError();
              }
          }  else {
              showBuyPremiumDialog(featureType);
          }
            return false;
        }
    }

    private void showBuyPremiumDialog(int featureType) {
        // Page numbers as passed by the setup methods: 0 admirers, 1 unlimited chats, 2 popular
        // users, 3 anonymous mode, 4 unlimited likes, 5 age and distance.
        BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getFragmentManager() , featureType);
    }

    @Override
    public void onResume() {
        super.onResume();
        savePremiumPreferences();
        setupPreferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // LeakCanary reports the fragment if it stays reachable after destruction; the check skips
        // this when no watcher was injected.
        if (refWatcher != null) refWatcher.watch(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede savePremiumPreferences, which reads preferences and
        // premiumFeatures.
        MintApp.from(getActivity()).getAppComponent().inject(this);
        savePremiumPreferences();

    }
}
