package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

/**
 * Loads a leaderboard from the network; empty and failed loads go to the list's error views.
 */
public class XimaRankNetwork extends BaseLoadPresenter<AlbumBean, XimaRankRequest, XimaRankResponse> {

    public XimaRankNetwork(XimaRankRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
        addHandler(new EmptyRefreshHandler());
        addHandler(new XimaErrorHandler());
    }
}
