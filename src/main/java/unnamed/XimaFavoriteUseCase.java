/*
 * Refresh presenter for favourite cards that runs the repository's paging calls on the given
 * schedulers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Scheduler;

public class XimaFavoriteUseCase extends BaseRefreshPresenter<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {

    public XimaFavoriteUseCase(XimaFavoriteRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
        // The error handler is replaced after the base constructor has run, so it overrides
        // whatever the base class set up.
        setErrorHandler(new DefaultCardFilter());
    }
}
