/*
 * Holds the state of fourteen alerts as plain strings, one per JSON key. The @JsonCreator
 * constructor receives all of them, and each getter returns one unchanged.
 */
package me.mint.api.rest.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserAlerts {

    /**
     * Defines no set of allowed state values and does no validation, so any string the server
     * sends is kept as is, and a missing key gives null.
     */
    @JsonProperty("add_spotify_track")
    private final String addSpotifyTrackAlertState;

    @JsonProperty("admirers_trial_unlocked")
    private final String admirersTrialUnlockedAlertState;

    @JsonProperty("connect_instagram")
    private final String connectInstagramAlertState;

    @JsonProperty("close_nearby_active")
    private final String closeNearbyActiveAlertState;

    /**
     * The field name begins with 'get', which is why its getter reads
     * getGetPremiumForUnlimitedChatsAlertState. Renaming the field would not change the JSON key,
     * which comes only from the annotation.
     */
    @JsonProperty("get_premium_for_unlimited_chats")
    private final String getPremiumForUnlimitedChatsAlertState;

    @JsonProperty("get_premium_to_unlock_admirers")
    private final String getPremiumToUnlockAdmirersAlertState;

    @JsonProperty("invite_friends")
    private final String inviteFriendsAlertState;

    @JsonProperty("nearby_active")
    private final String nearbyActiveAlertState;

    @JsonProperty("open_nearby_active")
    private final String openNearbyActiveAlertState;

    @JsonProperty("premium_trial")
    private final String premiumTrialAlertState;

    @JsonProperty("rate_app")
    private final String rateAppAlertState;

    @JsonProperty("send_gif_in_chat")
    private final String sendGifInChatAlertState;

    @JsonProperty("send_photo_in_chat")
    private final String sendPhotoInChatAlertState;

    @JsonProperty("send_sticker_in_chat")
    private final String sendStickerInChatAlertState;

    /**
     * Each parameter key must match its field annotation exactly, or reading and writing would use
     * different names for the same alert. Parameters follow the field declaration order, not the
     * alphabetical order of the getters.
     */
    @JsonCreator
    public UserAlerts(@JsonProperty("add_spotify_track") String addSpotifyTrackAlertState,
                      @JsonProperty("admirers_trial_unlocked") String admirersTrialUnlockedAlertState,
                      @JsonProperty("connect_instagram") String connectInstagramAlertState,
                      @JsonProperty("close_nearby_active") String closeNearbyActiveAlertState,
                      @JsonProperty("get_premium_for_unlimited_chats") String getPremiumForUnlimitedChatsAlertState,
                      @JsonProperty("get_premium_to_unlock_admirers") String getPremiumToUnlockAdmirersAlertState,
                      @JsonProperty("invite_friends") String inviteFriendsAlertState,
                      @JsonProperty("nearby_active") String nearbyActiveAlertState,
                      @JsonProperty("open_nearby_active") String openNearbyActiveAlertState,
                      @JsonProperty("premium_trial") String premiumTrialAlertState,
                      @JsonProperty("rate_app") String rateAppAlertState,
                      @JsonProperty("send_gif_in_chat") String sendGifInChatAlertState,
                      @JsonProperty("send_photo_in_chat") String sendPhotoInChatAlertState,
                      @JsonProperty("send_sticker_in_chat") String sendStickerInChatAlertState) {
        this.addSpotifyTrackAlertState = addSpotifyTrackAlertState;
        this.admirersTrialUnlockedAlertState = admirersTrialUnlockedAlertState;
        this.connectInstagramAlertState = connectInstagramAlertState;
        this.closeNearbyActiveAlertState = closeNearbyActiveAlertState;
        this.getPremiumForUnlimitedChatsAlertState = getPremiumForUnlimitedChatsAlertState;
        this.getPremiumToUnlockAdmirersAlertState = getPremiumToUnlockAdmirersAlertState;
        this.inviteFriendsAlertState = inviteFriendsAlertState;
        this.nearbyActiveAlertState = nearbyActiveAlertState;
        this.openNearbyActiveAlertState = openNearbyActiveAlertState;
        this.premiumTrialAlertState = premiumTrialAlertState;
        this.rateAppAlertState = rateAppAlertState;
        this.sendGifInChatAlertState = sendGifInChatAlertState;
        this.sendPhotoInChatAlertState = sendPhotoInChatAlertState;
        this.sendStickerInChatAlertState = sendStickerInChatAlertState;
    }

    /**
     * Getters are listed alphabetically and return the stored string unchanged, including null.
     */
    public String getAddSpotifyTrackAlertState() {
        return addSpotifyTrackAlertState;
    }

    public String getAdmirersTrialUnlockedAlertState() {
        return admirersTrialUnlockedAlertState;
    }

    public String getCloseNearbyActiveAlertState() {
        return closeNearbyActiveAlertState;
    }

    public String getConnectInstagramAlertState() {
        return connectInstagramAlertState;
    }

    public String getGetPremiumForUnlimitedChatsAlertState() {
        return getPremiumForUnlimitedChatsAlertState;
    }

    public String getGetPremiumToUnlockAdmirersAlertState() {
        return getPremiumToUnlockAdmirersAlertState;
    }

    public String getInviteFriendsAlertState() {
        return inviteFriendsAlertState;
    }

    public String getNearbyActiveAlertState() {
        return nearbyActiveAlertState;
    }

    public String getOpenNearbyActiveAlertState() {
        return openNearbyActiveAlertState;
    }

    public String getPremiumTrialAlertState() {
        return premiumTrialAlertState;
    }

    public String getRateAppAlertState() {
        return rateAppAlertState;
    }

    public String getSendGifInChatAlertState() {
        return sendGifInChatAlertState;
    }

    public String getSendPhotoInChatAlertState() {
        return sendPhotoInChatAlertState;
    }

    public String getSendStickerInChatAlertState() {
        return sendStickerInChatAlertState;
    }
}
