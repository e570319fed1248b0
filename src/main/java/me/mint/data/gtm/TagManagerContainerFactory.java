/*
 * Builds a TagManager on request by drawing one value from each of twenty providers, the
 * Application plus nineteen observable values, and handing them to
 * GtmModule.provideTagManagerInstance. The constructor and the static create take the same
 * twenty-one arguments in the same order and keep each in its own final field, and get then reads
 * those fields in one fixed order. Nothing is cached here: each get call queries every provider
 * and the module again, so whether the same TagManager comes back depends on what those providers
 * and the module do.
 */
package me.mint.data.gtm;

import android.app.Application;
import com.google.android.gms.tagmanager.TagManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.mint.ObservableValue;

/**
 * Dagger factory for the TagManager returned by GtmModule.provideTagManagerInstance. It builds that value from
 * the Application and nineteen observable values: four String, two Boolean and thirteen Long.
 */
public final class TagManagerContainerFactory implements Factory<TagManager> {
  /**
   * Fixed at true, so every null check in the constructor is skipped at runtime; a null argument
   * is stored as it is and only shows up when get dereferences it, as a NullPointerException
   * rather than an AssertionError.
   */
  private static final boolean $assertionsDisabled = true;
  /**
   * Supplies the first argument of the build call. The fields below are named by type and ordinal,
   * and the ordinal counts only within its own type, so secondLongProvider is the second Long
   * source, not the second argument.
   */
  private final Provider<Application> applicationProvider;
  /**
   * booleanProvider and secondBooleanProvider are passed fourth and fifth, back to back, so their
   * relative position in the call is the only thing that tells them apart.
   */
  private final Provider<ObservableValue<Boolean>> booleanProvider;
  private final Provider<ObservableValue<Long>> eighthLongProvider;
  private final Provider<ObservableValue<Long>> eleventhLongProvider;
  private final Provider<ObservableValue<String>> fourthStringProvider;
  private final Provider<ObservableValue<Long>> fourthLongProvider;
  private final Provider<ObservableValue<Long>> fifthLongProvider;
  /**
   * Long sources take positions three and seven, then ten through twenty of the build call,
   * thirteen in all, with longProvider in position three.
   */
  private final Provider<ObservableValue<Long>> longProvider;
  /**
   * Module whose provideTagManagerInstance does the building; it is called again on every get and
   * is never replaced after construction.
   */
  private final GtmModule module;
  private final Provider<ObservableValue<Long>> ninthLongProvider;
  private final Provider<ObservableValue<Long>> secondLongProvider;
  private final Provider<ObservableValue<Long>> seventhLongProvider;
  private final Provider<ObservableValue<Long>> sixthLongProvider;
  /**
   * Second argument, right after the Application; the four String sources go in positions two,
   * six, eight and nine of the build call.
   */
  private final Provider<ObservableValue<String>> stringProvider;
  private final Provider<ObservableValue<Boolean>> secondBooleanProvider;
  private final Provider<ObservableValue<String>> secondStringProvider;
  private final Provider<ObservableValue<String>> thirdStringProvider;
  private final Provider<ObservableValue<Long>> thirdLongProvider;
  private final Provider<ObservableValue<Long>> tenthLongProvider;
  private final Provider<ObservableValue<Long>> thirteenthLongProvider;
  private final Provider<ObservableValue<Long>> twelfthLongProvider;

  /**
   * Takes the module, then the Application provider, then nineteen observable-value providers in a
   * mixed type order: String, Long, Boolean, Boolean, String, Long, String, String, then eleven
   * Long. Each is checked only when the flag allows and then assigned once to a final field, so
   * the wiring cannot change for the life of the instance.
   */
  public TagManagerContainerFactory(GtmModule paramGtmModule, Provider<Application> applicationProvider, Provider<ObservableValue<String>> stringProvider, Provider<ObservableValue<Long>> longProvider, Provider<ObservableValue<Boolean>> booleanProvider, Provider<ObservableValue<Boolean>> secondBooleanProvider, Provider<ObservableValue<String>> secondStringProvider, Provider<ObservableValue<Long>> secondLongProvider, Provider<ObservableValue<String>> thirdStringProvider, Provider<ObservableValue<String>> fourthStringProvider, Provider<ObservableValue<Long>> thirdLongProvider, Provider<ObservableValue<Long>> fourthLongProvider, Provider<ObservableValue<Long>> fifthLongProvider, Provider<ObservableValue<Long>> sixthLongProvider, Provider<ObservableValue<Long>> seventhLongProvider, Provider<ObservableValue<Long>> eighthLongProvider, Provider<ObservableValue<Long>> ninthLongProvider, Provider<ObservableValue<Long>> tenthLongProvider, Provider<ObservableValue<Long>> eleventhLongProvider, Provider<ObservableValue<Long>> twelfthLongProvider, Provider<ObservableValue<Long>> thirteenthLongProvider) {
    // The module is checked and stored first; each provider after it follows the same
    // check-then-assign pattern in parameter order.
    if (!$assertionsDisabled && paramGtmModule == null) {
      throw new  AssertionError();
    }
    this.module = paramGtmModule;
    if (!$assertionsDisabled && applicationProvider == null) {
      throw new  AssertionError();
    }
    this.applicationProvider = applicationProvider;
    if (!$assertionsDisabled && stringProvider == null) {
      throw new  AssertionError();
    }
    this.stringProvider = stringProvider;
    if (!$assertionsDisabled && longProvider == null) {
      throw new  AssertionError();
    }
    this.longProvider = longProvider;
    if (!$assertionsDisabled && booleanProvider == null) {
      throw new  AssertionError();
    }
    this.booleanProvider = booleanProvider;
    if (!$assertionsDisabled && secondBooleanProvider == null) {
      throw new  AssertionError();
    }
    this.secondBooleanProvider = secondBooleanProvider;
    if (!$assertionsDisabled && secondStringProvider == null) {
      throw new  AssertionError();
    }
    this.secondStringProvider = secondStringProvider;
    if (!$assertionsDisabled && secondLongProvider == null) {
      throw new  AssertionError();
    }
    this.secondLongProvider = secondLongProvider;
    if (!$assertionsDisabled && thirdStringProvider == null) {
      throw new  AssertionError();
    }
    this.thirdStringProvider = thirdStringProvider;
    if (!$assertionsDisabled && fourthStringProvider == null) {
      throw new  AssertionError();
    }
    this.fourthStringProvider = fourthStringProvider;
    if (!$assertionsDisabled && thirdLongProvider == null) {
      throw new  AssertionError();
    }
    this.thirdLongProvider = thirdLongProvider;
    if (!$assertionsDisabled && fourthLongProvider == null) {
      throw new  AssertionError();
    }
    this.fourthLongProvider = fourthLongProvider;
    if (!$assertionsDisabled && fifthLongProvider == null) {
      throw new  AssertionError();
    }
    this.fifthLongProvider = fifthLongProvider;
    if (!$assertionsDisabled && sixthLongProvider == null) {
      throw new  AssertionError();
    }
    this.sixthLongProvider = sixthLongProvider;
    if (!$assertionsDisabled && seventhLongProvider == null) {
      throw new  AssertionError();
    }
    this.seventhLongProvider = seventhLongProvider;
    if (!$assertionsDisabled && eighthLongProvider == null) {
      throw new  AssertionError();
    }
    this.eighthLongProvider = eighthLongProvider;
    if (!$assertionsDisabled && ninthLongProvider == null) {
      throw new  AssertionError();
    }
    this.ninthLongProvider = ninthLongProvider;
    if (!$assertionsDisabled && tenthLongProvider == null) {
      throw new  AssertionError();
    }
    this.tenthLongProvider = tenthLongProvider;
    if (!$assertionsDisabled && eleventhLongProvider == null) {
      throw new  AssertionError();
    }
    this.eleventhLongProvider = eleventhLongProvider;
    if (!$assertionsDisabled && twelfthLongProvider == null) {
      throw new  AssertionError();
    }
    this.twelfthLongProvider = twelfthLongProvider;
    if (!$assertionsDisabled && thirteenthLongProvider == null) {
      throw new  AssertionError();
    }
    this.thirteenthLongProvider = thirteenthLongProvider;
  }

  /**
   * Static entry point with exactly the constructor's parameter list; it forwards every argument
   * unchanged, so it adds no rules of its own and shares the constructor's ordering constraints.
   */
  public static Factory<TagManager> create(GtmModule paramGtmModule, Provider<Application> applicationProvider, Provider<ObservableValue<String>> stringProvider, Provider<ObservableValue<Long>> longProvider, Provider<ObservableValue<Boolean>> booleanProvider, Provider<ObservableValue<Boolean>> secondBooleanProvider, Provider<ObservableValue<String>> secondStringProvider, Provider<ObservableValue<Long>> secondLongProvider, Provider<ObservableValue<String>> thirdStringProvider, Provider<ObservableValue<String>> fourthStringProvider, Provider<ObservableValue<Long>> thirdLongProvider, Provider<ObservableValue<Long>> fourthLongProvider, Provider<ObservableValue<Long>> fifthLongProvider, Provider<ObservableValue<Long>> sixthLongProvider, Provider<ObservableValue<Long>> seventhLongProvider, Provider<ObservableValue<Long>> eighthLongProvider, Provider<ObservableValue<Long>> ninthLongProvider, Provider<ObservableValue<Long>> tenthLongProvider, Provider<ObservableValue<Long>> eleventhLongProvider, Provider<ObservableValue<Long>> twelfthLongProvider, Provider<ObservableValue<Long>> thirteenthLongProvider) {
    return new TagManagerContainerFactory(paramGtmModule, applicationProvider, stringProvider, longProvider, booleanProvider, secondBooleanProvider, secondStringProvider, secondLongProvider, thirdStringProvider, fourthStringProvider, thirdLongProvider, fourthLongProvider, fifthLongProvider, sixthLongProvider, seventhLongProvider, eighthLongProvider, ninthLongProvider, tenthLongProvider, eleventhLongProvider, twelfthLongProvider, thirteenthLongProvider);
  }

  @Override
  public TagManager get() {
    // Every provider is read again on each call, left to right, and the results are passed
    // straight to provideTagManagerInstance. The argument order must match that method's parameter
    // list. Because same-typed values are interchangeable to the compiler, a mismatch shows up
    // only as wrong container values at runtime. Field declaration order above is irrelevant; only
    // this call order matters.
    TagManager container = this.module.provideTagManagerInstance(this.applicationProvider.get(), this.stringProvider.get(), this.longProvider.get(), this.booleanProvider.get(), this.secondBooleanProvider.get(), this.secondStringProvider.get(), this.secondLongProvider.get(), this.thirdStringProvider.get(), this.fourthStringProvider.get(), this.thirdLongProvider.get(), this.fourthLongProvider.get(), this.fifthLongProvider.get(), this.sixthLongProvider.get(), this.seventhLongProvider.get(), this.eighthLongProvider.get(), this.ninthLongProvider.get(), this.tenthLongProvider.get(), this.eleventhLongProvider.get(), this.twelfthLongProvider.get(), this.thirteenthLongProvider.get());
    if (container == null) {
      // A null from provideTagManagerInstance is turned into a NullPointerException, so anything
      // injected with TagManager never receives null.
      throw new  NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    // Only a non-null result reaches this point, and it goes back to the caller as the module
    // produced it, with no copy or wrapper.
    return container;
  }
}
