/*
 * Load presenter for favorite pages that takes its data from XimaFavoriteRepository on the given
 * schedulers, and adds a card filter, an empty-refresh handler and the Xima error handler.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Scheduler;

public class XimaFavoriteListPageLoader extends BaseLoadPresenter<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {

    public XimaFavoriteListPageLoader(XimaFavoriteRepository repository,
                                      Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
        addHandler(new DefaultCardFilter());
        addHandler(new EmptyRefreshHandler());
        addHandler(new XimaErrorHandler());
    }
}
