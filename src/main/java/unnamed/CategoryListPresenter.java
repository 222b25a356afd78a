/*
 * Refresh presenter for the category list, backed by CategoryDataSource on the given schedulers,
 * with DefaultCardFilter as its only added handler.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Scheduler;

public class CategoryListPresenter extends BaseRefreshPresenter<XiMaFMCategoryCard, CategoryRequest, CategoryPage> {

    public CategoryListPresenter(CategoryDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
        addHandler(new DefaultCardFilter());
    }
}
