package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Sends the user's actions on a card (thumb up, thumb down, favorite) and answers with the card in
 * its new state, which its callers set (Card.thumbUp, thumbDown) before they send.
 */
public class CardStore {

    /**
     * Sends the card's thumb up, or its taking back when it is no longer up.
     */
    public Observable<CardActionResult> thumbUp(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DocInteractApi.class)
                .thumbsUpNews(card.id, card.id, card.log_meta, card.impId, card.title_sn)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject json) {
                        return CardActionResult.ofCard(card);
                    }
                });
    }

    /**
     * Sends the card's thumb down, or its taking back when it is no longer down.
     */
    public Observable<CardActionResult> thumbDown(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DocInteractApi.class)
                .thumbsDownNews(card.id, card.id, card.log_meta, card.impId)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject json) {
                        return CardActionResult.ofCard(card);
                    }
                });
    }

    /**
     * Takes the card out of the favorites: the result card is no longer a favorite.
     */
    public Observable<CardActionResult> favorite(CardActionParams params) {
        Card card = params.card;
        card.isFavorite = false;
        card.favoriteId = null;
        return Observable.just(CardActionResult.ofCard(card));
    }
}
