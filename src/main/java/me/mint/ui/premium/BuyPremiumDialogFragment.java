/*
 * Modal dialog offering one-month, three-month and one-year subscriptions and starting an in-app
 * billing purchase for the chosen one. After injection in onCreate and view binding in
 * onViewCreated, it fills an auto-advancing pager of feature texts and builds price labels from
 * three stored receipts, pre-selecting three months. Option clicks update selectedSubscription and
 * the checked views; the buy click requests a buy intent, stores the selection in purchaseStorage
 * and launches the purchase through the host activity before dismissing.
 */
package me.mint.ui.premium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.rx.preferences.Preference;
import com.android.vending.billing.IInAppBillingService;
import com.squareup.leakcanary.RefWatcher;
import com.viewpagerindicator.CirclePageIndicator;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.mint.ErrorHandler;
import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.R;
import me.mint.data.billing.proto.BillingMessages;
import me.mint.rx.ErrorAction;
import me.mint.ui.dialog.DismissableDialogFragment;
import me.mint.utils.ActivityUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyPremiumDialogFragment extends DismissableDialogFragment {

  @Bind(R.id.premium_features_view_pager)
  ViewPager mPremiumFeatureTextPager;

  @Bind(R.id.premium_feature_text_page_indicator)
  CirclePageIndicator mPremiumFeatureTextPageIndicator;

  @Bind(R.id.choose_3months_premium_button)
  PremiumSubscriptionWithPercentageTypeView mThreeMonthPremiumSubscriptionView;

  @Bind(R.id.choose_1month_premium_button)
  EmptyHeaderPremiumSubscriptionTypeView mOneMonthPremiumSubscriptionView;

  @Bind(R.id.choose_1year_premium_button)
  PremiumSubscriptionWithPercentageTypeView mOneYearPremiumSubscriptionView;

  @Inject
  RefWatcher refWatcher;

  @Inject
  ObservableValue<IInAppBillingService> billingService;

  @Inject
  ErrorHandler errorReporter;

  @Inject
  ObservableValue<BillingMessages.Receipt> purchaseStorage;

  @Inject
  Preference<BillingMessages.Receipt> oneMonthSkuDetails;

  @Inject
  Preference<BillingMessages.Receipt> threeMonthSkuDetails;

  @Inject
  Preference<BillingMessages.Receipt> oneYearSkuDetails;

  @Inject
  Preference<String> featureTexts;

  @Inject
  Preference<String> developerPayload;

  /**
   * Receipt whose orderId is sent to the billing service on buy; set to the three-month receipt
   * during view setup and replaced by each option click.
   */
  private BillingMessages.Receipt selectedSubscription;
  /**
   * Value of the "page" argument, 0 when opened without one; turned into the starting feature page
   * in setupFeaturePager.
   */
  private int initialPage;
  /**
   * Kept so nextFeaturePage can read the page count when wrapping around.
   */
  private PremiumFeaturePagerAdapter featurePagerAdapter;


  /**
   * Shows nothing if ActivityUtils reports the activity as no longer alive; the class name serves
   * as the fragment tag.
   */
  public static void showDialog(Activity activity, FragmentManager fragmentManager) {
    if (ActivityUtils.isActivityAlive(activity)) {
      BuyPremiumDialogFragment buyPremiumDialogFragment = new BuyPremiumDialogFragment();
      buyPremiumDialogFragment.show(fragmentManager, buyPremiumDialogFragment.getClass().getName());
    }
  }

  /**
   * Same as showDialog, but stores page under "page", which onCreate reads into initialPage.
   */
  public static void showDialogAtPage(Activity activity, FragmentManager fragmentManager, int page) {
    if (ActivityUtils.isActivityAlive(activity)) {
      BuyPremiumDialogFragment buyPremiumDialogFragment = new BuyPremiumDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("page", page);
      buyPremiumDialogFragment.setArguments(bundle);
      buyPremiumDialogFragment.show(fragmentManager, buyPremiumDialogFragment.getClass().getName());
    }
  }

  /**
   * Checks exactly the view passed in and unchecks the other two by identity comparison, so the
   * three options act as a radio group.
   */
  private void updateSelection(PremiumSubscriptionTypeView subscriptionTypeSelectedView) {
    mOneYearPremiumSubscriptionView.setChecked(subscriptionTypeSelectedView == mOneYearPremiumSubscriptionView);
    mThreeMonthPremiumSubscriptionView.setChecked(subscriptionTypeSelectedView == mThreeMonthPremiumSubscriptionView);
    mOneMonthPremiumSubscriptionView.setChecked(subscriptionTypeSelectedView == mOneMonthPremiumSubscriptionView);
  }

  // Prices are stored in micros (1/1,000,000 of the currency unit)
  private float priceInUnits(BillingMessages.Receipt skuDetails) {
    // Reads the amount from the receipt's purchaseTime field; 4990000 becomes 4.99, within float
    // precision.
    return skuDetails.purchaseTime / 1000000f;
  }

  /**
   * Compares a per-month price with the stored one-month price and truncates toward zero: one
   * month at 4.00 and 3.00 per month gives 100 - 75 = 25. A per-month price above the one-month
   * price gives a negative value.
   */
  private int savingsPercentage(float pricePerMonth) {
    return (int) (100 - (100 * pricePerMonth / priceInUnits(oneMonthSkuDetails.get())));
  }

  @SuppressLint("DefaultLocale")
  private String formatPricePerWeek(BillingMessages.Receipt skuDetails, float pricePerWeekForOneMonth) {
    // The currency code comes from the receipt's state field, and String.format uses the device
    // locale, so an "EUR" receipt at 0.75 shows "€ 0.75", or "€ 0,75" in comma locales.
    return currencySymbol(skuDetails.state) + " " +
            String.format("%.2f", pricePerWeekForOneMonth);
  }

  /**
   * Builds the three option labels: a per-week price, a savings percentage against the one-month
   * plan for the longer plans, and a pluralised month count. A week is counted as a quarter month
   * throughout, so one month at 4.00 shows 1.00 per week.
   */
  private void setupSubscriptionChoosers() {
    BillingMessages.Receipt oneMonthSkuDetails2 = oneMonthSkuDetails.get();
    float pricePerWeekForOneMonth = priceInUnits(oneMonthSkuDetails2) / 4;
    
    timber.log.Timber.d("setupPremiumSubscriptionChooser pricePerWeekForOneMonth %s, oneMonth %s", pricePerWeekForOneMonth,
            priceInUnits(oneMonthSkuDetails2));
    mOneMonthPremiumSubscriptionView.setupView(formatPricePerWeek(oneMonthSkuDetails2, pricePerWeekForOneMonth),
            getResources().getQuantityString(R.plurals.number_of_months, 1, 1));

    BillingMessages.Receipt threeMonthSkuDetails2 = threeMonthSkuDetails.get();

    // The three-month price goes through BigDecimal; each division keeps the dividend's scale and
    // rounds half up, so 8990000 micros becomes 8.99, then 3.00 per month and 0.75 per week.
    BigDecimal pricePerThreeMonthPeriod = priceAsDecimal(threeMonthSkuDetails2);
    BigDecimal pricePerMonthForThreeMonths = pricePerThreeMonthPeriod.divide(new BigDecimal(3), RoundingMode.HALF_UP);
    BigDecimal pricePerWeekForThreeMonths = pricePerMonthForThreeMonths.divide(new BigDecimal(4), RoundingMode.HALF_UP);
    timber.log.Timber.d("setupPremiumSubscriptionChooser BigDecimal pricePerThreeMonthPeriod %s, pricePerMonthForThreeMonths %s, pricePerWeekForThreeMonths %s",
            pricePerThreeMonthPeriod, pricePerMonthForThreeMonths, pricePerWeekForThreeMonths);
    timber.log.Timber.d("setupPremiumSubscriptionChooser BigDecimal.floatValue() pricePerThreeMonthPeriod %s, pricePerMonthForThreeMonths %s, pricePerWeekForThreeMonths %s",
            pricePerThreeMonthPeriod.floatValue(), pricePerMonthForThreeMonths.floatValue(), pricePerWeekForThreeMonths.floatValue());
    // The savings percentage uses the rounded per-month value converted back to float.
    mThreeMonthPremiumSubscriptionView.setupView(savingsPercentage(pricePerMonthForThreeMonths.floatValue()),
            formatPricePerWeek(threeMonthSkuDetails2, pricePerWeekForThreeMonths.floatValue()),
            getResources().getQuantityString(R.plurals.number_of_months, 3, 3));

    BillingMessages.Receipt oneYearSkuDetails2 = oneYearSkuDetails.get();
    // Plain float division here: 48.00 a year gives 4.00 per month and 1.00 per week.
    float pricePerTwelveMonthPeriod = priceInUnits(oneYearSkuDetails2);
    float pricePerMonthForTwelveMonths = pricePerTwelveMonthPeriod / 12;
    float pricePerWeekForTwelveMonths = pricePerMonthForTwelveMonths / 4;
    timber.log.Timber.d("setupPremiumSubscriptionChooser pricePerTwelveMonthPeriod %s, pricePerMonthForTwelveMonths %s, pricePerWeekForTwelveMonths %s",
            pricePerTwelveMonthPeriod, pricePerMonthForTwelveMonths, pricePerWeekForTwelveMonths);
    mOneYearPremiumSubscriptionView.setupView(savingsPercentage(pricePerMonthForTwelveMonths),
            formatPricePerWeek(oneYearSkuDetails2, pricePerWeekForTwelveMonths),
            getResources().getQuantityString(R.plurals.number_of_months, 12, 12));

    // Three months starts selected, so a buy click without a choice purchases it.
    setSelectedSubscription(threeMonthSkuDetails.get());
    updateSelection(mThreeMonthPremiumSubscriptionView);
  }

  private BigDecimal priceAsDecimal(BillingMessages.Receipt skuDetails) {
    // Division by one million always terminates, so the unrounded divide cannot throw; the result
    // carries the fewest decimals that represent it exactly, e.g. 8990000 gives 8.99.
    return new BigDecimal(skuDetails.purchaseTime).divide(new BigDecimal(1000000));
  }

  /**
   * Using the page count as offscreen limit keeps every feature page instantiated, and the
   * indicator's listener returns true so touches on the indicator are consumed and cannot change
   * pages.
   */
  private void setupFeaturePager() {
    featurePagerAdapter = new PremiumFeaturePagerAdapter(getActivity(), featureTexts);
    mPremiumFeatureTextPager.setAdapter(featurePagerAdapter);
    // Starts at whatever position mapPremiumType returns for initialPage and the stored feature
    // texts.
    mPremiumFeatureTextPager.setCurrentItem(
            PremiumFeaturePagerAdapter.mapPremiumType(initialPage, featureTexts.get()));
    mPremiumFeatureTextPageIndicator.setViewPager(mPremiumFeatureTextPager);
    mPremiumFeatureTextPager.setOffscreenPageLimit(featurePagerAdapter.getCount());
    mPremiumFeatureTextPageIndicator.setOnTouchListener((View.OnTouchListener) (v, event) -> true);

    // Every 2.5 seconds the pager moves one page on; ticks are delivered on the main thread
    // because they change views.
    Subscription subscription = Observable.interval(2500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> advanceFeaturePage(), new ErrorAction());

    // Auto-scrolling stops as soon as the user touches the pager
    mPremiumFeatureTextPager.setOnTouchListener((v, event) -> {
      // Runs on the first touch only: it cancels the timer and removes itself, and returning false
      // lets the pager still handle that touch as a swipe.
      if (subscription != null && !subscription.isUnsubscribed()) {
        subscription.unsubscribe();
      }

      mPremiumFeatureTextPager.setOnTouchListener(null);
      return false;
    });
  }

  private void advanceFeaturePage() {
    // The timer is cancelled only by a touch, so ticks can arrive after unbind has nulled the
    // pager; this check turns them into no-ops.
    if (mPremiumFeatureTextPager != null && featurePagerAdapter != null) {
      mPremiumFeatureTextPager.setCurrentItem(nextFeaturePage(), true);
    }
  }

  /**
   * Wraps after the last page: with 3 pages, position 2 leads to 0; with no pages the result stays
   * 0.
   */
  private int nextFeaturePage() {
    int nextPage = mPremiumFeatureTextPager.getCurrentItem();
    nextPage++;
    if (nextPage < featurePagerAdapter.getCount()) {
      return nextPage;
    } else {
      return 0;
    }
  }

  /**
   * Transparent background leaves only the layout's own drawing visible, 0.75 dims the screen
   * behind, and the dialog spans the width, centred.
   */
  private void configureWindow() {
    Window window = getDialog().getWindow();
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      window.setDimAmount(0.75f);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.gravity = Gravity.CENTER;

      window.setAttributes(layoutParams);
    }
  }

  /**
   * Case-insensitive, so "EUR" and "eur" both map to the euro sign; any other code is returned
   * unchanged.
   */
  private String currencySymbol(String currencyCode) {
    return "eur".equalsIgnoreCase(currencyCode) ? "\u20ac" : currencyCode;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the bound views here is what advanceFeaturePage relies on to ignore late ticks.
    ButterKnife.unbind(this);
    if (refWatcher != null) {
      refWatcher.watch(this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getDialog() is already set here because DialogFragment builds its dialog before asking for
    // the content view.
    configureWindow();
    View rootView = inflater.inflate(R.layout.fragment_dialog_buy_premium, container, false);

    return rootView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated, which reads the injected preferences and service.
    MintApp.from(getActivity()).getAppComponent().inject(this);
    Bundle arguments = getArguments();
    // Without arguments, as with showDialog, initialPage keeps its default 0.
    if (arguments != null) {
      initialPage = arguments.getInt("page", 0);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding comes first because both setup methods use the bound views.
    ButterKnife.bind(this, view);
    setupFeaturePager();
    setupSubscriptionChoosers();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
  }

  private void setSelectedSubscription(BillingMessages.Receipt receipt) {
    selectedSubscription = receipt;
  }

  @OnClick(R.id.buy_premium_button)
  void onBuyPremiumClicked() {
    // If the billing service is not available yet, the click does nothing.
    IInAppBillingService inAppBillingService = billingService.getValue();
    if (inAppBillingService != null) {
      try {
        // Arguments follow the billing API's getBuyIntent: version 3, package "me.mint", the
        // selected receipt's orderId as product id, "subs" for subscriptions, and the stored
        // developer payload.
        Bundle buyIntentBundle = inAppBillingService.getBuyIntent(3, "me.mint", selectedSubscription.orderId, "subs", developerPayload.get());
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        if (pendingIntent != null) {
          try {
            // The selection is stored before the purchase flow starts; the host activity receives
            // the result under request code 4.
            purchaseStorage.setValue(selectedSubscription);
            getActivity().startIntentSenderForResult(pendingIntent.getIntentSender(), 4, new Intent(), 0, 0, 0);
            dismiss();
          } catch (Throwable e) {
            errorReporter.showSomethingWentWrong(e);
          }
        } else {
          errorReporter.showSomethingWentWrong(new Exception("pending intent is null for BUY_INTENT"));
        }
      } catch (RemoteException e) {
        errorReporter.showSomethingWentWrong(e);
      }
    }
  }

  @OnClick(R.id.choose_3months_premium_button)
  void onThreeMonthSubscriptionChosen() {
    // Each option handler reads its preference at click time, so the latest stored receipt is
    // used.
    setSelectedSubscription(threeMonthSkuDetails.get());
    updateSelection(mThreeMonthPremiumSubscriptionView);
  }

  @OnClick(R.id.choose_1month_premium_button)
  void onOneMonthSubscriptionChosen() {
    setSelectedSubscription(oneMonthSkuDetails.get());
    updateSelection(mOneMonthPremiumSubscriptionView);
  }

  @OnClick(R.id.choose_1year_premium_button)
  void onOneYearSubscriptionChosen() {
    setSelectedSubscription(oneYearSkuDetails.get());
    updateSelection(mOneYearPremiumSubscriptionView);
  }
}
