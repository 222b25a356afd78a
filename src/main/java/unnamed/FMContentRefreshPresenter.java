/*
 * Presenter over FMContentUseCase built on the base load presenter, turning FMContentRequest
 * values into FMContentPageResult pages on the given subscribe and observe schedulers.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class FMContentRefreshPresenter extends BaseLoadPresenter<Card, FMContentRequest, FMContentPageResult> {
    public FMContentRefreshPresenter(FMContentUseCase useCase,
                                     Scheduler subscribeScheduler,
                                     Scheduler observeScheduler) {
        super(useCase, subscribeScheduler, observeScheduler);
    }

    /**
     * Forwards to the base class; FMContentRefreshPresenter_MembersInjector calls it after
     * construction.
     */
    @Override
    public void setTransformers(
            Set<ObservableTransformer<FMContentPageResult, FMContentPageResult>> transformers) {
        super.setTransformers(transformers);
    }
}
