package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Loads the article page's card again from the server ("contents/content" for its doc id, with
 * the source it was opened from) so the page shows its newest state. The result carries the
 * fresh card, or nothing when the fetch failed or did not return it.
 */
public class NewsDetailLoader extends BaseCommandUseCase<CardActionParams, CardActionResult> {

    public NewsDetailLoader(LifecycleOwner owner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(owner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<CardActionResult> fetchAlbum(final CardActionParams params) {
        return fetchCard(params).map(new Function<Card, CardActionResult>() {
            @Override
            public CardActionResult apply(Card card) {
                return CardActionResult.ofCard(card);
            }
        });
    }

    /** The server's card for params' doc id, or nothing when the fetch failed or did not return it. */
    static Observable<Card> fetchCard(final CardActionParams params) {
        return Observable.create(new ObservableOnSubscribe<Card>() {
            @Override
            public void subscribe(final ObservableEmitter<Card> emitter) {
                CardFetchTask task = new CardFetchTask(new TaskCallback<CardFetchTask>() {
                    @Override
                    public void onTaskFinished(CardFetchTask task) {
                        if (task.getApiResult() != null && task.getApiResult().isSuccess() && task.getCards() != null) {
                            for (Card card : task.getCards()) {
                                if (TextUtils.equals(card.id, params.card.id)) {
                                    emitter.onNext(card);
                                    break;
                                }
                            }
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onCancel() {
                        emitter.onComplete();
                    }
                });
                task.setDocId(params.card.id);
                task.setSource(params.source);
                task.execute();
            }
        });
    }
}
