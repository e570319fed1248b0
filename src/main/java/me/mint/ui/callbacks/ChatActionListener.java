package me.mint.ui.callbacks;

/**
 * Callbacks for chat UI events. progressIndex and errorIndex accompany the step name and the error
 * code.
 */
public interface ChatActionListener {

    void onProgressUpdate(String currentStep, int progressIndex);

    void onLinkOpened(String url, String title);

    void onCardShared(String cardId, String cardType, String cardTitle, String cardDescription, String fullMessage);

    void onToggleChanged(boolean toggleEnabled, boolean toggledOn);

    void onPanelOpened();

    void onPanelClosed();

    void onKeyboardShown();

    void onKeyboardHidden();

    void onStickerTapped();

    void onStickerLongPressed();

    void onErrorShown(String errorCode, int errorIndex);

    void onTagAdded(String tag);

    void onTagRemoved(String tag);

    void onUrlCopied(String url);
}
