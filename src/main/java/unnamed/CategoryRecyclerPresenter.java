/*
 * Load presenter for category cards on the given schedulers, sharing its CategoryDataSource with
 * CategoryListPresenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Scheduler;

public class CategoryRecyclerPresenter extends BaseLoadPresenter<XiMaFMCategoryCard, CategoryRequest, CategoryPage> {

    public CategoryRecyclerPresenter(CategoryDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
        // Handlers are added in this order: filter, empty-refresh, then error handling.
        addHandler(new DefaultCardFilter());
        addHandler(new EmptyRefreshHandler());
        addHandler(new BaseErrorHandler());
    }
}
