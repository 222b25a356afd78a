/*
 * Sends a like update for a request's key and value to the update-like endpoint, with the shared
 * schedulers applied.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.network.QueryMap;

import io.reactivex.Observable;

public class XimaLikeNetwork {
    XimaLikeNetwork() {
    }

    public Observable<UpdateLikeBean> updateLike(XimaFavoriteRequest request) {
        // The request's requestKey goes out as uids and its requestValue as opt.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("uids", request.requestKey)
                .putSafety("opt", request.requestValue);
        return ServiceCache.create(XimaApi.class)
                .updateLike(queryMap)
                .compose(RxSchedulers.<UpdateLikeBean>applySchedulers());
    }
}
