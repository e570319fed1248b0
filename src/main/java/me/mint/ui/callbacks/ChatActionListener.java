/*
 * Callbacks a chat screen hands to its host: progress and toggle updates, opened links, shared
 * cards, page refresh, several premium dialogs, and requests to open or change Spotify,
 * popular-people or Instagram content.
 */
package me.mint.ui.callbacks;

public interface ChatActionListener {

    void onProgressUpdate(String currentStep, int progressIndex);

    void onLinkOpened(String url, String title);

    void onCardShared(String cardId, String cardType, String cardTitle, String cardDescription, String fullMessage);

    void onToggleChanged(boolean toggleEnabled, boolean toggledOn);

    void refreshPages();

    void showGetPremiumForUnlimitedChatsDialog();

    void showUnlimitedLikesDialog();

    void showGetPremiumToUnlockAdmirersDialog();

    void showGetPremiumToCommunicateDialog();

    void openSpotifyLibrary();

    void showSpotifyTrack(String errorCode, int errorIndex);

    void removeSpotifyTrack(String tag);

    void showPopularPeopleDialog(String tag);

    void goToInstagram(String url);
}
