/*
 * Presenter for full-content items: it only forwards the data source and the subscribe and observe
 * schedulers to BaseLoadPresenter and adds no behavior of its own.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import io.reactivex.Scheduler;

public class FullContentPresenter extends BaseLoadPresenter<FullContentNaviItem, FullContentRequest, CardListResult2<FullContentNaviItem>> {

    public FullContentPresenter(FullContentDataSource dataSource,
                                Scheduler subscribeScheduler,
                                Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }
}
