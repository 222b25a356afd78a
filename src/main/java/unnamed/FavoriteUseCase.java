package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a card to the user's favorites through interact/like-news. On success the card is marked
 * a favorite and kept in the local favorites; a refusal by the server ends the run with a
 * {@link FavoriteException} carrying its code.
 */
public class FavoriteUseCase extends BaseCommandUseCase<CardActionParams, FavoriteUseCase.FavoriteResult> {

    private final CardStore2 listStore;

    /** For a page: the run ends when the page is destroyed. */
    public FavoriteUseCase(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(owner, subscribeScheduler, observeScheduler);
        this.listStore = null;
    }

    /** For a card list: the list's copy of the card is updated too. */
    public FavoriteUseCase(CardStore2 listStore, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.listStore = listStore;
    }

    @Override
    public Observable<FavoriteResult> execute(CardActionParams params) {
        final Card card = params.card;
        Map<String, String> query = new HashMap<>();
        query.put("docid", card.id);
        return ServiceCache.create(DocInteractApi.class).getLikeNews(query)
                .map(new Function<LikeDocBean, FavoriteResult>() {
                    @Override
                    public FavoriteResult apply(LikeDocBean bean) {
                        if (!bean.isSuccess()) {
                            throw new FavoriteException(bean.getCode(), bean.getReason());
                        }
                        card.isFavorite = true;
                        card.favoriteId = bean.uid;
                        FavoriteDatabase.saveCard(card);
                        if (listStore != null) {
                            listStore.updateCardState(card, 0);
                        }
                        FavoriteResult result = new FavoriteResult();
                        result.success = true;
                        result.card = card;
                        return result;
                    }
                });
    }

    /** The favorited card, whether it worked, and where the favorite was filed (may be null). */
    public static class FavoriteResult {
        public boolean success;
        public Card card;
        public FavoriteTarget extra;
    }
}
