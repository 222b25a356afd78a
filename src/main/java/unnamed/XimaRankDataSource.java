package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the albums of a leaderboard through the mall's pass-through to Ximalaya
 * (mall/miscellaneous, uri "ranks/albums").
 */
public class XimaRankDataSource {

    public Observable<List<AlbumBean>> fetchAlbums(XimaRankRequest request) {
        JSONObject params = new JSONObject();
        try {
            params.put("rank_list_id", request.rankListId);
            params.put("kind", request.kind);
        } catch (JSONException ignored) {
            // put only fails for a null key or a non-finite number.
        }
        return ServiceCache.create(XimaApi.class)
                .getMiscellaneousAlbums("ranks/albums", params.toString())
                .map(new Function<XimaAlbumListBean, List<AlbumBean>>() {
                    @Override
                    public List<AlbumBean> apply(XimaAlbumListBean bean) {
                        List<AlbumBean> albums = bean.getResult();
                        return albums != null ? albums : new ArrayList<AlbumBean>();
                    }
                });
    }
}
