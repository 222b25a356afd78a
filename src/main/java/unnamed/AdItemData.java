package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

/**
 * An item of an ad list (AdItem): its card, image, button text and type values. The ad card
 * views also take it as the list's listener for taps on the card: an item that does not act on
 * them keeps the defaults, which do nothing and offer no feedback button.
 */
public interface AdItemData {
    void setImageUrl(String url);

    String getImageUrl();

    void setDuration(int duration);

    int getDuration();

    void setType(int type);

    int getType();

    void setAdType(int type);

    int getAdType();

    boolean isPinned();

    void setCard(Card card);

    Card getCard();

    void setButtonText(String text);

    String getButtonText();

    /** The share button of the card was tapped. */
    default void onItemClick(AdvertisementCard card) {
    }

    /** Whether the card shows its feedback (dislike) button. */
    default boolean isFeedbackEnabled() {
        return false;
    }

    /** The user chose a feedback reason for the card shown in view. */
    default void onFeedbackSelected(View view, AdvertisementCard card) {
    }

    /** A card asks the list to scroll it to top (px in the list) after delay ms. */
    default void scrollDelayed(int top, long delay) {
    }
}
