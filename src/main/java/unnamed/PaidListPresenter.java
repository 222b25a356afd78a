/*
 * List presenter for paid items: passes the interactor and both schedulers to BaseLoadPresenter,
 * then registers a card filter, an empty-refresh handler and an error handler, in that order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import io.reactivex.Scheduler;

public class PaidListPresenter extends BaseLoadPresenter<XiMaPaidBean, PaidRequestParams, PaidPage> {
    public PaidListPresenter(PaidListInteractor interactor, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(interactor, subscribeScheduler, observeScheduler);
        register(new DefaultCardFilter());
        register(new EmptyRefreshHandler());
        register(new XimaErrorHandler());
    }
}
