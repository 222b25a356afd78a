/*
 * Turns stored viewing history into card lists and applies deletions to that store. Each operation
 * is an RxJava Observable whose work runs on subscribe. loadHistory picks channel or movie history
 * by the query keyword and maps each entry to a card. editHistory picks one of four store
 * operations from the request flags. Both read the MiguHistoryStore singleton at subscribe time,
 * so subscribing again repeats the read or the deletion.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MiguHistoryDataSource {

    /**
     * Package-private, so only code in this package, such as MiguHistoryDataSourceFactory, can
     * create one.
     */
    MiguHistoryDataSource() {}

    public Observable<List<Card>> loadHistory(final ListQuery query) {
        return Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Card>> emitter) throws Exception {
                // Skips all work if the subscriber has already disposed. The check is made once,
                // before the store is read.
                if (!emitter.isDisposed()) {
                    List<Card> data = new ArrayList<>();
                    // Only the exact keyword "tvstation" selects channel history. TextUtils.equals
                    // treats a null keyword as unequal, so null or any other value falls through
                    // to movie history.
                    if (TextUtils.equals(query.keyword, "tvstation")) {
                        List<MiguChannelHistory> histories = MiguHistoryStore.getInstance().getChannelHistories();
                        // A null or empty history list yields an empty card list, which
                        // MiguHistoryRepository turns into a NullDataException.
                        if (histories != null && !histories.isEmpty()) {
                            int count = histories.size();
                            for (int i = 0; i < count; i++) {
                                MiguChannelCard item = new MiguChannelCard();
                                CardDisplayInfo cardDisplayInfo = new CardDisplayInfo();
                                // The channel card's display action and its id both take the
                                // entry's prdCount value.
                                cardDisplayInfo.action = histories.get(i).getPrdCount();
                                cardDisplayInfo.headerImage = histories.get(i).getImage();
                                cardDisplayInfo.headerName = histories.get(i).getTitle();
                                item.mDisplayInfo = cardDisplayInfo;
                                item.id = histories.get(i).getPrdCount();
                                item.isFavorite = histories.get(i).getFavorite();
                                data.add(item);
                            }
                        }
                    } else {
                        List<MiguMovieHistory> histories = MiguHistoryStore.getInstance().getMovieHistories();
                        if (histories != null && !histories.isEmpty()) {
                            int count = histories.size();
                            for (int i = 0; i < count; i++) {
                                MiGuMovieCard movieCard = new MiGuMovieCard();
                                // docid and id both come from the entry's docId. id is the field
                                // MiguHistoryRepository matches against the ids of an edit.
                                movieCard.docid = histories.get(i).getDocId();
                                movieCard.title = histories.get(i).getTitle();
                                movieCard.cover = histories.get(i).getImage();
                                movieCard.description = histories.get(i).getDescription();
                                movieCard.id = histories.get(i).getDocId();
                                movieCard.isFavorite = histories.get(i).getFavorite();
                                data.add(movieCard);
                            }
                        }
                    }
                    // Emits exactly one list, possibly empty, then completes.
                    emitter.onNext(data);
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<Void> editHistory(final MiguHistoryEditRequest request) {
        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    // isTvStation selects channel or movie history. deleteAll then chooses between
                    // clearing everything and deleting only the given ids.
                    if (request.isTvStation) {
                        if (request.deleteAll) {
                            MiguHistoryStore.getInstance().clearChannelHistories();
                        } else {
                            MiguHistoryStore.getInstance().deleteChannelHistories(request.ids);
                        }
                    } else if (request.deleteAll) {
                        MiguHistoryStore.getInstance().clearMovieHistories();
                    } else {
                        MiguHistoryStore.getInstance().deleteMovieHistories(request.ids);
                    }
                    // Completes without emitting an item, because RxJava 2 does not allow null
                    // values and Void has no other value. Callers react to completion.
                    emitter.onComplete();
                }
            }
        });
    }
}
