package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the news recommended with a card ("channel/recommend-news-card") and puts it into the
 * list right after the card. The result carries the card; it comes also when nothing could be
 * fetched, so the caller goes on with the card.
 */
public class RelatedCardUseCase extends BaseRequestUseCase<CardActionParams, CardActionResult> {
    private final CardStore2 store;

    public RelatedCardUseCase(CardStore2 store, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.store = store;
    }

    @Override
    public Observable<CardActionResult> buildUseCaseObservable(final CardActionParams params) {
        return ServiceCache.create(ChannelApi.class).getRecommendNewsCard(params.card.docid)
                .map(new Function<JSONObject, CardActionResult>() {
                    @Override
                    public CardActionResult apply(JSONObject answer) {
                        List<Card> related = new ArrayList<>();
                        JSONArray result = answer.optJSONArray("result");
                        if (result != null) {
                            for (int i = 0; i < result.length(); i++) {
                                Card card = CardParser.parse(result.optJSONObject(i));
                                if (card != null) {
                                    related.add(card);
                                }
                            }
                        }
                        if (store != null && !related.isEmpty()) {
                            store.addCards(params.card, related.toArray(new Card[0]));
                        }
                        return CardActionResult.ofCard(params.card);
                    }
                })
                .onErrorReturnItem(CardActionResult.ofCard(params.card));
    }
}
