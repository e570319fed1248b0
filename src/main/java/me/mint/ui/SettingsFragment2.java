/*
 * Settings screen built from three preference XML resources. Change listeners accept edits to the
 * notification, distance-unit, filter and anonymous-mode preferences only while availability holds
 * "available", and each accepted edit raises one of three dirty flags kept as rx preferences.
 * Click listeners open web pages, a feedback email, the blocked-users list, logout and account
 * deletion. Dagger fills the fields in onCreate before any listener is attached, so every listener
 * reads injected state. Account deletion goes through createDeleteAccountDialog, which calls
 * SyncManager off the main thread and, on success, swaps the main container to SplashFragment and
 * shows createAccountDeletedDialog.
 */
package me.mint.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;

import com.squareup.leakcanary.RefWatcher;

import java.text.MessageFormat;
import java.util.Locale;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.SyncManager;
import me.mint.data.gtm.Analytics;
import me.mint.data.user.features.UserFeatures;
import me.mint.ui.premium.BuyPremiumDialogFragment;
import me.mint.utils.LocaleUtils;
import me.mint.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsFragment2 extends PreferenceFragmentCompat {

  /**
   * Set to true when a general setting change is accepted and never cleared in this class.
   * premiumSettingsDirty and filterDirty play the same role for anonymous-mode and filter changes.
   */
  com.f2prateek.rx.preferences.Preference<Boolean> settingsDirty;
  com.f2prateek.rx.preferences.Preference<Boolean> premiumSettingsDirty;
  /**
   * Compared with the literal "available" when a change is made. Any other value, null included,
   * makes the gating listeners reject the edit.
   */
  ObservableValue<String> availability;
  /**
   * Shown in the version summary and sent in the feedback email body.
   */
  String appVersion;
  com.f2prateek.rx.preferences.Preference<String> userId;
  ObservableValue<String> gtmContainerId;
  com.f2prateek.rx.preferences.Preference<String> privacyUrl;
  com.f2prateek.rx.preferences.Preference<String> termsUrl;
  com.f2prateek.rx.preferences.Preference<String> feedbackUrl;
  RefWatcher refWatcher;
  Resources resources;
  ErrorHandler notifier;
  SyncManager accountService;
  Analytics analyticsTracker;
  LocalBroadcastManager localBroadcastManager;

  UserFeatures userFeatures;
  com.f2prateek.rx.preferences.Preference<Boolean> filterDirty;

  private Preference filterDistancePref;
  private Preference filterAgePref;
  private Preference filterLookingForPref;
  private Preference anonymousModePref;

  /**
   * Builds the confirmation dialog without showing it, so the caller can show it and then recolor
   * its buttons. Cancel only records an analytics event, and delete starts the account removal.
   */
  public Dialog createDeleteAccountDialog() {
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.are_you_sure)
        .setMessage(R.string.your_profile_will_be_permanently_deleted)
        .setPositiveButton(R.string.delete, (dialog, which) -> {
          analyticsTracker.trackEvent("DeleteAccountDialog", "DeleteTap");
          // The host activity must be an RxAppCompatActivity, because deleteAccount takes it and
          // bindToLifecycle ties the subscription to it. Any other activity type throws
          // ClassCastException here.
          final RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
          // The request runs on the io scheduler and its result is handled on the main thread,
          // which the fragment transaction and dialog need. The lifecycle binding unsubscribes the
          // request if the activity's lifecycle ends first.
          accountService.deleteAccount(activity)
              .compose(activity.bindToLifecycle())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> {
                // On success, everything in the main container is replaced by SplashFragment with
                // no back-stack entry, so back cannot return to this screen.
                getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                    .replace(R.id.main, new SplashFragment())
                    .commit();
                // The deleted-account notice is shown over the new splash screen. A failed delete
                // skips both steps and passes the error to notifier.handleError instead.
                final AlertDialog accountDeletedDialog = (AlertDialog) createAccountDeletedDialog();
                accountDeletedDialog.show();
              }, error -> notifier.handleError(error));
        })
        .setNegativeButton(R.string.cancel, (dialog, which) -> analyticsTracker.trackEvent("DeleteAccountDialog", "CancelTap"))
        .create();
  }

  /**
   * Joins two string resources with a blank line between them. OK has an empty handler, so tapping
   * it only closes the dialog.
   */
  public Dialog createAccountDeletedDialog() {
    return new AlertDialog.Builder(getActivity())
        .setMessage(resources.getString(R.string.your_account_was_deleted)
            + "\n\n"
            + resources.getString(R.string.sign_in_with_facebook_to_make_a_new_mint_account))
        .setPositiveButton(R.string.ok, (dialog, which) -> {})
        .create();
  }

  /**
   * Left empty because PreferenceFragmentCompat calls it from super.onCreate, before injection
   * runs. All preferences are added in onCreate after inject instead.
   */
  @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
  }

  /**
   * Styles the RecyclerView that PreferenceFragmentCompat creates: colored dividers of a fixed
   * height, a background color, and no overscroll effect or scrollbar. R.id.list must exist in the
   * view, or setPadding throws NullPointerException.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // remove the list's default padding
    final RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
    listView.setPadding(0, 0, 0, 0);
    setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.separator)));
    setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_divider_height));
    listView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.preference_background));
    listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    listView.setVerticalScrollBarEnabled(false);
  }

  @Override public void onCreate(final Bundle savedState) {
    super.onCreate(savedState);
    // Injection must come before resources is read for the locale below and before any listener
    // can fire.
    MintApp.from(getActivity()).getAppComponent().inject(this);

    // Filter and anonymous-mode XML are added before settings.xml, so those preferences appear
    // first on the screen.
    setupFilterPreferences();
    setupAnonymousModePreference();

    addPreferencesFromResource(R.xml.settings);

    // Each key must exist in one of the added XML resources. Otherwise findPreference returns null
    // and the listener setup below throws NullPointerException.
    final Preference notificationMessagesPref = findPreference("pref_notification_messages");
    final Preference notificationLikesPref = findPreference("pref_notification_likes");
    final Preference notificationInAppVibrationPref = findPreference("pref_notification_in_app_vibration");

    final Preference distanceUnitPref = findPreference("pref_distance_unit");
    final Preference blockedUsersPref = findPreference("pref_blocked_users");
    final Preference termsOfServicePref = findPreference("pref_terms_of_service");
    final Preference privacyPolicyPref = findPreference("pref_privacy_policy");
    final Preference feedbackPref = findPreference("pref_feedback");
    final Preference logoutPref = findPreference("pref_logout");
    final Preference deleteAccountPref = findPreference("pref_delete_account");
    final Preference versionPref = findPreference("pref_version");

    // Gate shared by the notification and distance-unit preferences. Returning true lets the
    // preference store newValue and marks settingsDirty; returning false keeps the old value after
    // a no-internet broadcast.
    final Preference.OnPreferenceChangeListener requireDiscoveredStateListener = (preference, newValue) -> {
      if ("available".equals(availability.getValue())) {
        settingsDirty.set(true);
        return true;
      } else {
        notifier.broadcastNoInternetError();
      }
      return false;
    };
    notificationMessagesPref.setOnPreferenceChangeListener(requireDiscoveredStateListener);
    notificationLikesPref.setOnPreferenceChangeListener(requireDiscoveredStateListener);
    notificationInAppVibrationPref.setOnPreferenceChangeListener(requireDiscoveredStateListener);
    distanceUnitPref.setOnPreferenceChangeListener(requireDiscoveredStateListener);

    // The language is resolved once, when the fragment is created, and captured by both URL
    // listeners.
    final Locale locale = resources.getConfiguration().locale;
    final String language = LocaleUtils.resolveLanguage(locale);
    termsOfServicePref.setOnPreferenceClickListener(preference -> {
      analyticsTracker.trackEvent("SettingsScreen", "TermsOfUseTap");
      // termsUrl holds a MessageFormat pattern whose {0} receives the language. For example, a
      // pattern ending /{0}/terms with language de gives /de/terms. Single quotes in the pattern
      // act as MessageFormat quoting.
      showWebPage(MessageFormat.format(termsUrl.get(), language));
      return true;
    });
    privacyPolicyPref.setOnPreferenceClickListener(preference -> {
      analyticsTracker.trackEvent("SettingsScreen", "PrivacyPolicyTap");
      showWebPage(MessageFormat.format(privacyUrl.get(), language));
      return true;
    });
    feedbackPref.setOnPreferenceClickListener(preference -> {
      analyticsTracker.trackEvent("SettingsScreen", "FeedbackTap");

      // feedbackUrl is parsed as the SENDTO target, so its stored value decides where the message
      // goes.
      final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(feedbackUrl.get()));

      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      String densityBucket = StringUtils.densityBucket(displayMetrics);
      // Built from manufacturer and model, each passed through StringUtils.truncate with 20, then
      // height x width, dpi with density bucket, and OS release with SDK level. Example: Maker M1
      // 1920x1080 480dpi (bucket) 7.0(24).
      String deviceInfo = StringUtils.truncate(Build.MANUFACTURER, 20)
          + " "
          + StringUtils.truncate(Build.MODEL, 20)
          + " "
          + displayMetrics.heightPixels
          + "x"
          + displayMetrics.widthPixels
          + " "
          + displayMetrics.densityDpi
          + "dpi ("
          + densityBucket
          + ") "
          + Build.VERSION.RELEASE
          + "("
          + Build.VERSION.SDK_INT
          + ")";
      // The body starts with a resource string, then the user ID, the app version with the GTM
      // container ID, and the device info, and it ends with a blank line.
      emailIntent.putExtra(Intent.EXTRA_TEXT,
          resources.getString(R.string.user_info_do_not_delete)
              + "\nUser ID: "
              + userId.get()
              + "\nApp version: Mint-Android/"
              + appVersion
              + " (gtm: "
              + gtmContainerId.getValue()
              + ")"
              + "\nDevice information: "
              + deviceInfo
              + "\n\n");
      // A chooser with an empty title lets the user pick which app sends the message.
      startActivity(Intent.createChooser(emailIntent, ""));
      return true;
    });
    logoutPref.setOnPreferenceClickListener(preference -> {
      analyticsTracker.trackEvent("SettingsScreen", "LogoutTap");
      // Logout is only a local broadcast with action broadcastLogout. Receivers registered for
      // that action do the actual work.
      Intent logoutIntent = new Intent("broadcastLogout");
      localBroadcastManager.sendBroadcast(logoutIntent);
      return true;
    });
    blockedUsersPref.setOnPreferenceClickListener(preference -> {
      // Blocked users is added over the current content with a back-stack entry, so back returns
      // to settings, the same as in showWebPage.
      getFragmentManager().beginTransaction()
          .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
          .add(R.id.main, new BlocksFragment())
          .addToBackStack(null)
          .commit();
      return true;
    });
    deleteAccountPref.setOnPreferenceClickListener(preference -> {
      analyticsTracker.trackEvent("SettingsScreen", "DeleteAccountTap");
      final Dialog deleteConfirmationDialog = createDeleteAccountDialog();
      // Button colors are set after show() because AlertDialog creates its buttons only then, and
      // getButton returns null before that.
      deleteConfirmationDialog.show();

      ((AlertDialog) deleteConfirmationDialog).getButton(Dialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
      ((AlertDialog) deleteConfirmationDialog).getButton(Dialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getActivity(), R.color.accent_delete));
      return true;
    });
    // version_x is a format string that takes appVersion as its argument.
    versionPref.setSummary(getString(R.string.version_x, appVersion));
  }

  /**
   * Filter preferences use the same availability rule and set filterDirty to true on an accepted
   * change.
   */
  private void setupFilterPreferences() {
    // At this point filter.xml is the only resource added, so the three keys below must be in it.
    addPreferencesFromResource(R.xml.filter);

    filterDistancePref = findPreference("pref_filter_distance");
    filterAgePref = findPreference("pref_filter_age");
    filterLookingForPref = findPreference("pref_filter_looking_for");

    // When offline, returning false keeps the stored filter value unchanged.
    Preference.OnPreferenceChangeListener changeFilterPrefsListener = (preference, newValue) -> {
      if ("available".equals(availability.getValue())) {
        filterDirty.set(true);
        return true;
      } else {
        notifier.broadcastNoInternetError();
      }
      return false;
    };

    filterDistancePref.setOnPreferenceChangeListener(changeFilterPrefsListener);
    filterAgePref.setOnPreferenceChangeListener(changeFilterPrefsListener);
    filterLookingForPref.setOnPreferenceChangeListener(changeFilterPrefsListener);
  }

  private void setupAnonymousModePreference() {
    // Added second, after filter.xml, so the key below must be in one of those two resources.
    addPreferencesFromResource(R.xml.settings_anonymous_mode_prefs);

    anonymousModePref = findPreference("pref_premium_anonymous_mode");

    // Three outcomes. Non-premium users see the buy-premium dialog at page 3 and the change is
    // rejected. Premium users who are offline get a no-internet broadcast and a rejection. Premium
    // users with availability "available" get premiumSettingsDirty set and the change accepted.
    Preference.OnPreferenceChangeListener anonymousModePreferenceChangeListener = (preference, newValue) -> {
      if (userFeatures.isPremium()) {
        if ("available".equals(availability.getValue())) {
          premiumSettingsDirty.set(true);
        } else {
          notifier.broadcastNoInternetError();
          return false;
        }
      } else {
        // The dialog goes through the child fragment manager, so it belongs to this fragment.
        BuyPremiumDialogFragment.showDialogAtPage(getActivity(), getChildFragmentManager(), 3);
        return false;
      }
      return true;
    };

    anonymousModePref.setOnPreferenceChangeListener(anonymousModePreferenceChangeListener);
  }

  @Override
  public void onDestroy() {
    // Clears any ButterKnife bindings on this fragment. When refWatcher is null, the fragment is
    // simply not watched for leaks.
    super.onDestroy();
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  /**
   * Opens url in a WebViewFragment, passed under the argument key url, added over the main
   * container with a back-stack entry.
   */
  private void showWebPage(String url) {
    WebViewFragment fragment = new WebViewFragment();
    Bundle args = new Bundle();
    args.putString("url", url);
    fragment.setArguments(args);

    getFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        .add(R.id.main, fragment)
        .addToBackStack(null)
        .commit();
  }
}
