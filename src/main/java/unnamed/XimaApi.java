/*
 * Retrofit endpoints for mall rankings, album and product data, a third-party token, pay orders,
 * and like or dislike state. Most calls carry a fixed ApiName header. Several share one path, such
 * as mall/miscellaneous, and differ only in the type the reply is parsed into.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankListBean;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XimaApi {


    /**
     * @return 喜马拉雅排行榜数据
     */
    @GET("mall/rank-list")
    @Headers("ApiName:mall/rank-list")
    Observable<XimaRankData> getRankData();

    /**
     * 排行列表接口
     */
    @GET("mall/miscellaneous")
    @Headers("ApiName:mall/miscellaneous")
    Observable<XimaRankListBean> getMiscellaneousRank(@Query("uri") String uri, @Query("params") String params);


    /**
     * Same path and bean as DocInteractApi.getLikeNews, but this method also adds an ApiName
     * header.
     */
    @GET("interact/like-news")
    @Headers("ApiName:interact/like-news")
    Observable<LikeDocBean> getLikeNewsDetail(@QueryMap Map<String, String> map);

    @GET("mall/product-category")
    @Headers("ApiName:mall/product-category")
    Observable<JSONObject> getProductCategoryList();

    /**
     * Same path and parameters as getMiscellaneousRank and getMiscellaneousInfo. The method chosen
     * decides whether the reply is parsed as an album list, a rank list or left as raw JSON.
     */
    @GET("mall/miscellaneous")
    @Headers("ApiName:mall/miscellaneous")
    Observable<XimaAlbumListBean> getMiscellaneousAlbums(@Query("uri") String uri, @Query("params") String params);

    /**
     * 获取点灭新闻的列表
     */
    @GET("interact/dislike-news")
    @Headers("ApiName:interact/dislike-news")
    Observable<DislikeNewsBean> getDislikeNewsList(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters, and its ApiName value starts with a slash while the path does not.
     */
    @GET("mall/third-token")
    @Headers("ApiName:/mall/third-token")
    Observable<JSONObject> getThirdPartyToken();

    @GET("mall/miscellaneous")
    @Headers("ApiName:mall/miscellaneous")
    Observable<JSONObject> getMiscellaneousInfo(@Query("uri") String uri,@Query("params") String params);

    /**
     * Same path and header as LikeApi.getLikeList, also returned as raw JSON.
     */
    @GET("interact/get-like")
    @Headers("ApiName:interact/get-like")
    Observable<JSONObject> getLikeStatus(@QueryMap Map<String, String> map);

    /**
     * Changes like state through a GET whose parameters all come from the map; the reply is parsed
     * into UpdateLikeBean.
     */
    @GET("interact/update-like")
    @Headers("ApiName:interact/update-like")
    Observable<UpdateLikeBean> updateLike(@QueryMap Map<String, String> map);

    @GET("pay/order")
    @Headers("ApiName:pay/order")
    Observable<JSONObject> getPayOrder(@QueryMap Map<String, String> map);

    /**
     * Same path and header as ComicMallApi.getProductDetail, but the reply is parsed into
     * XimaDetailBean instead of raw JSON.
     */
    @GET("mall/product-detail")
    @Headers("ApiName:mall/product-detail")
    Observable<XimaDetailBean> getProductDetailXima(@QueryMap Map<String, String> map);
}
