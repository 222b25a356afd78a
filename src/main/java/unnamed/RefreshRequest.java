/*
 * Binds BaseLoadPresenter to the favorite data source, the comic bean type and CardRequest2 pages;
 * the class adds no behaviour of its own.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteWithHistoryBean;

import io.reactivex.Scheduler;

/**
 * Loads the first page of the comic favorites.
 */
public class RefreshRequest extends BaseLoadPresenter<ComicFavoriteWithHistoryBean, CardRequest2, CardListResult2<ComicFavoriteWithHistoryBean>> {

    /**
     * The two schedulers reach the base class unchanged and in this order.
     */
    public RefreshRequest(FavoriteDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(dataSource, subscribeScheduler, observeScheduler);
    }
}
