/*
 * Binds BaseRefreshPresenter to the favorite data source, the comic bean type and CardRequest2
 * pages; the class adds no behaviour of its own.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import io.reactivex.Scheduler;

/**
 * Loads the next page of the comic favorites.
 */
public class RefreshMapper extends BaseRefreshPresenter<ComicFavoriteWithHistoryBean, CardRequest2, CardListResult2<ComicFavoriteWithHistoryBean>> {

    /**
     * The two schedulers reach the base class unchanged and in this order.
     */
    public RefreshMapper(FavoriteDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }
}
