/*
 * A BaseRefreshPresenter over Card, PushHistoryRequest and PushHistoryResult fed by a
 * PushHistoryRepository; its constructor passes the repository and schedulers to the parent, and
 * applyTransformers hands a PushHistoryResult transformer set to the parent unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PushHistoryListPresenter extends BaseRefreshPresenter<Card, PushHistoryRequest, PushHistoryResult> {

    public PushHistoryListPresenter(PushHistoryRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    @Override
    public void applyTransformers(Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers) {
        super.applyTransformers(transformers);
    }
}
