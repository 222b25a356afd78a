/*
 * Load presenter for Card items, fetched with TalkFeedRequest into TalkFeedResult. It forwards the
 * repository and schedulers to BaseLoadPresenter and exposes setTransformers publicly, so the
 * injector can set result transformers after construction.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class FeedRefreshPresenterWithTransformers
        extends BaseLoadPresenter<Card, TalkFeedRequest, TalkFeedResult> {
    public FeedRefreshPresenterWithTransformers(TalkFeedRepository api, Scheduler ioScheduler, Scheduler mainThreadScheduler) {
        super(api, ioScheduler, mainThreadScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<TalkFeedResult, TalkFeedResult>> transformers) {
        super.setTransformers(transformers);
    }
}
