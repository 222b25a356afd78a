/*
 * Keeps the accumulated favourites list for a paged list screen and answers the generic
 * RequestHandler calls by casting to XimaFavoriteRequest. fetchList replaces the list with the
 * first page. fetchNextPage appends the next page, using the list size as the offset.
 * fetchCachedList replays the list without a network call. Like and dislike requests pass straight
 * through to their own network classes. The favorites list is shared state between all three
 * paths, so first and next page calls must not overlap.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class XimaFavoriteRepository implements RequestHandler {
    private XimaFavoriteNetwork network;
    /**
     * Every response is built on this same list instance.
     */
    private List<XiMaFavoriteBean> favorites = new ArrayList<>();
    private XimaDislikeNetwork dislikeNetwork;
    private XimaLikeNetwork likeNetwork;

    @Override
    public Observable fetchCachedList(CardRequest2 request) {
        // Each RequestHandler method casts. Passing any other CardRequest2 subtype throws
        // ClassCastException.
        return getCachedFavorites((XimaFavoriteRequest) request);
    }

    @Override
    public Observable fetchNextPage(CardRequest2 request) {
        return fetchNextPage((XimaFavoriteRequest) request);
    }

    @Override
    public Observable fetchList(CardRequest2 request) {
        return fetchFirstPage((XimaFavoriteRequest) request);
    }

    public XimaFavoriteRepository(XimaFavoriteNetwork network
            , XimaDislikeNetwork dislikeNetwork
            , XimaLikeNetwork likeNetwork) {
        this.network = network;
        this.dislikeNetwork = dislikeNetwork;
        this.likeNetwork = likeNetwork;
    }

    public Observable<XimaFavoriteResponse> fetchFirstPage(XimaFavoriteRequest request) {
        return network.fetchFavorites(request)
                .flatMap(new Function<List<XiMaFavoriteBean>, ObservableSource<XimaFavoriteResponse>>() {
                    @Override
                    public ObservableSource<XimaFavoriteResponse> apply(List<XiMaFavoriteBean> xiMaFMFavoriteBeen) throws Exception {
                        return mapFirstPage(xiMaFMFavoriteBeen);
                    }

                    public ObservableSource<XimaFavoriteResponse> mapFirstPage(List<XiMaFavoriteBean> xiMaFMFavoriteBeen) {
                        // Clearing before adding makes a refresh replace the list. Without it,
                        // refreshed items would be appended after the old ones.
                        favorites.clear();
                        favorites.addAll(xiMaFMFavoriteBeen);
                        // The first page always reports more data available, even when it returned
                        // fewer than 30 items or none.
                        return Observable.just(new XimaFavoriteResponse(favorites, xiMaFMFavoriteBeen.size(), true));
                    }
                });
    }

    public Observable<XimaFavoriteResponse> fetchNextPage(XimaFavoriteRequest request) {
        // The offset is read from favorites.size() when this method is called, not when the stream
        // is subscribed. After a 30-item first page the request asks for cstart 30 and cend 60.
        return network.fetchFavoritesPage(request, favorites.size(), 30)
                .flatMap(new Function<List<XiMaFavoriteBean>, ObservableSource<XimaFavoriteResponse>>() {
                    @Override
                    public ObservableSource<XimaFavoriteResponse> apply(List<XiMaFavoriteBean> xiMaFMFavoriteBeen) throws Exception {
                        return mapNextPage(xiMaFMFavoriteBeen);
                    }

                    public ObservableSource<XimaFavoriteResponse> mapNextPage(List<XiMaFavoriteBean> xiMaFMFavoriteBeen) {
                        favorites.addAll(xiMaFMFavoriteBeen);
                        // More data is reported only while a page is non-empty. The first empty
                        // page stops paging, and a short page such as 12 items still reports true.
                        return Observable.just(new XimaFavoriteResponse(favorites, xiMaFMFavoriteBeen.size(), !xiMaFMFavoriteBeen.isEmpty()));
                    }
                });
    }

    public Observable<XimaFavoriteResponse> getCachedFavorites(XimaFavoriteRequest request) {
        // The cached response has a page count of 0 and always reports more data. It reflects
        // whatever the last first or next page left in the list.
        return Observable.just(new XimaFavoriteResponse(favorites, 0, true));
    }

    public Observable<DislikeNewsBean> cancelDislike(XimaFavoriteRequest request) {
        return dislikeNetwork.cancel(request);
    }

    public Observable<UpdateLikeBean> updateLike(XimaFavoriteRequest request) {
        return likeNetwork.updateLike(request);
    }
}
