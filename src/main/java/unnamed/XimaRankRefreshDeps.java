package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

/**
 * The next page of a leaderboard (a leaderboard has none, so it completes empty).
 */
public class XimaRankRefreshDeps extends BaseRefreshPresenter<AlbumBean, XimaRankRequest, XimaRankResponse> {

    public XimaRankRefreshDeps(XimaRankRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }
}
