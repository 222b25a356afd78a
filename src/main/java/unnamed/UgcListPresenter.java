/*
 * Refresh presenter for UGC card lists. It takes UgcListDataSource as its request handler and
 * UgcListRequest as its request type.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class UgcListPresenter extends BaseRefreshPresenter<Card,UgcListRequest, CardListResult<Card>> {

    public UgcListPresenter(UgcListDataSource dataSource,
                            Scheduler subscribeScheduler,
                            Scheduler observeScheduler) {
        // The data source is passed as a raw RequestHandler to fit the base constructor.
        super((RequestHandler) dataSource, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardListResult<Card>,CardListResult<Card>>> transformers){
        super.setTransformers(transformers);
    }
}
