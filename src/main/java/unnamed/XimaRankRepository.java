/*
 * Loads a leaderboard through the data source and keeps the last loaded albums for the cached
 * list. A fresh load replaces the held list, and the next page completes with nothing. The cached
 * list returns what the last successful load left, or an empty list before any load.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the albums of the leaderboard loaded last. A leaderboard has no further page.
 */
public class XimaRankRepository implements RequestHandler<AlbumBean, XimaRankRequest, XimaRankResponse> {
    private final XimaRankDataSource dataSource;
    private final List<AlbumBean> albums = new ArrayList<>();

    public XimaRankRepository(XimaRankDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<XimaRankResponse> fetchList(XimaRankRequest request) {
        return dataSource.fetchAlbums(request).map(new Function<List<AlbumBean>, XimaRankResponse>() {
            @Override
            public XimaRankResponse apply(List<AlbumBean> loaded) {
                // Runs only when a load emits, so a failed load keeps the previous albums. The
                // response receives the held list itself.
                albums.clear();
                albums.addAll(loaded);
                return new XimaRankResponse(albums);
            }
        });
    }

    @Override
    public Observable<XimaRankResponse> fetchNextPage(XimaRankRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<XimaRankResponse> fetchCachedList(XimaRankRequest request) {
        return Observable.just(new XimaRankResponse(albums));
    }
}
