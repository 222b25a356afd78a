package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Callback for advertisement card events.
 */
public interface AdCardListener {
    /**
     * Can this card be shown
     *
     * @return {@code true} if the card can be shown, otherwise {@code false}
     */
    boolean canShow();

    /**
     * Called when the card is exposed
     *
     * @param card The card shown on screen
     */
    void onCardExposed(AdvertisementCard card);


    /**
     * Called on countdown
     *
     * @param cardId   Card id
     * @param interval The remaining interval
     */
    void onCountdown(int cardId, long interval);


    /**
     * Called when the card is clicked
     *
     * @param view          The card view on screen
     * @param advertisement The card which is clicked
     */
    void onCardClick(View view, AdvertisementCard advertisement);
}
