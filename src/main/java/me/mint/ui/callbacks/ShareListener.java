/*
 * Two share callbacks: a title only, or full card data.
 */
package me.mint.ui.callbacks;

public interface ShareListener {

    void onShareTitle(String card);

    void onShareData(String card, String group, String cardId, String cardType, String cardStory, String cardName);
}
