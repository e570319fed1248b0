/*
 * Carries the features section of a SyncV4 payload: four string-valued entries and a numeric tier,
 * each read from and written to its own snake_case key through the constructor and matching
 * getters.
 */
package me.mint.api.rest.v4.model;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * NON_NULL omits any entry left null, and because every field is a String or boxed Integer, a
 * client sees only the entries that were actually set.
 */
@JsonInclude(NON_NULL)
public class UserFeaturesV4 {
  @JsonProperty("admirers")
  private final String admirers;

  @JsonProperty("premium")
  private final String premium;

  @JsonProperty("premium_subscription")
  private final String premiumSubscription;

  /**
   * Integer rather than int, so an unset tier stays null and is left out instead of being sent as
   * 0.
   */
  @JsonProperty("tier")
  private final Integer tier;

  @JsonProperty("unlimited_chats")
  private final String unlimitedChats;

  @JsonCreator
  public UserFeaturesV4(
      @JsonProperty("admirers") String admirers,
      @JsonProperty("premium") String premium,
      @JsonProperty("premium_subscription") String premiumSubscription,
      @JsonProperty("tier") Integer tier,
      @JsonProperty("unlimited_chats") String unlimitedChats) {
    this.admirers = admirers;
    this.premium = premium;
    this.premiumSubscription = premiumSubscription;
    this.tier = tier;
    this.unlimitedChats = unlimitedChats;
  }

  public String getAdmirers() {
    return admirers;
  }

  public String getPremium() {
    return premium;
  }

  public String getPremiumSubscription() {
    return premiumSubscription;
  }

  public Integer getTier() {
    return tier;
  }

  public String getUnlimitedChats() {
    return unlimitedChats;
  }
}
