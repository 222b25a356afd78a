/*
 * Sends a request's key to the dislike-list endpoint and returns the response stream with the
 * shared schedulers applied.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;

public class XimaDislikeNetwork {
    /**
     * Package-private, so outside this package instances come only through
     * XimaDislikeNetworkFactory.
     */
    XimaDislikeNetwork() {
    }

    public Observable<DislikeNewsBean> cancel(XimaFavoriteRequest request) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("uids", request.requestKey);
        return ServiceCache.create(XimaApi.class)
                .getDislikeNewsList(queryMap)
                .compose(RxSchedulers.<DislikeNewsBean>applySchedulers());
    }
}
