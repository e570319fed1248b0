package me.mint.data.user;

import me.mint.api.rest.v4.model.UserFeaturesV4;
import me.mint.data.user.features.UserFeatures;

import rx.functions.Func1;

/**
 * Adapts a Func1 call to UserFeatures.applyFeatures. Any argument other than a UserFeaturesV4
 * throws ClassCastException.
 */
final class FeaturesMapFunc implements Func1 {

  private final UserFeatures featuresRepo;

  private FeaturesMapFunc(UserFeatures featuresRepo) {
    this.featuresRepo = featuresRepo;
  }

  static Func1 create(UserFeatures featuresRepo) {
    return new FeaturesMapFunc(featuresRepo);
  }

  @Override public Object call(Object features) {
    return featuresRepo.applyFeatures((UserFeaturesV4) features);
  }
}
