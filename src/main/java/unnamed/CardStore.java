package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Sends the user's actions on a card (thumb up, thumb down, favorite) and answers with the card in
 * its new state.
 */
public class CardStore {

    /**
     * Thumbs the card up, or takes the thumb back when it is already up.
     */
    public Observable<CardActionResult> thumbUp(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DocInteractApi.class)
                .thumbsUpNews(card.id, card.id, card.log_meta, card.impId, card.title_sn)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject json) {
                        card.isUp = !card.isUp;
                        card.up += card.isUp ? 1 : -1;
                        return CardActionResult.ofCard(card);
                    }
                });
    }

    /**
     * Thumbs the card down, or takes the thumb back when it is already down.
     */
    public Observable<CardActionResult> thumbDown(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DocInteractApi.class)
                .thumbsDownNews(card.id, card.id, card.log_meta, card.impId)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject json) {
                        card.isDown = !card.isDown;
                        card.down += card.isDown ? 1 : -1;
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
