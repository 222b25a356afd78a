package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Sends the user's actions on a card (thumb up, thumb down, favorite) and answers with the card in
 * its new state. The callers turn the thumb on the card at once (Card.thumbUp, thumbDown); the
 * server's answer then sets the thumbs and their counts as it keeps them.
 */
public class CardStore {

    /**
     * Sends the thumb up (or its taking back) the card shows.
     */
    public Observable<CardActionResult> thumbUp(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DocInteractApi.class)
                .thumbsUpNews(card.id, card.id, card.log_meta, card.impId, card.title_sn)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject json) {
                        return CardActionResult.ofCard(takeThumbs(card, json));
                    }
                });
    }

    /**
     * Sends the thumb down (or its taking back) the card shows.
     */
    public Observable<CardActionResult> thumbDown(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DocInteractApi.class)
                .thumbsDownNews(card.id, card.id, card.log_meta, card.impId)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject json) {
                        return CardActionResult.ofCard(takeThumbs(card, json));
                    }
                });
    }

    private static Card takeThumbs(Card card, JSONObject json) {
        card.isUp = json.optBoolean("is_up", card.isUp);
        card.up = json.optInt("up", card.up);
        card.isDown = json.optBoolean("is_down", card.isDown);
        card.down = json.optInt("down", card.down);
        return card;
    }

    /**
     * Takes the card out of the favorites through interact/dislike-news: the result card is no
     * longer a favorite; a refusal by the server ends the run with a {@link FavoriteException}.
     */
    public Observable<CardActionResult> favorite(CardActionParams params) {
        final Card card = params.card;
        return ServiceCache.create(DislikeApi.class).getDislikeNewsByIds(card.id)
                .map(new Function<DislikeNewsBean, CardActionResult>() {
                    @Override
                    public CardActionResult apply(DislikeNewsBean bean) {
                        if (!bean.isSuccess()) {
                            throw new FavoriteException(bean.getCode(), bean.getReason());
                        }
                        card.isFavorite = false;
                        card.favoriteId = null;
                        return CardActionResult.ofCard(card);
                    }
                });
    }
}
