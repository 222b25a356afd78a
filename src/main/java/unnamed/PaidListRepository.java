/*
 * Fetches the current user's bought items from an API service obtained through ServiceCache and
 * turns the JSON reply into a list of paid beans. The query is built when fetchPaidList is called,
 * RxSchedulers applies the scheduling, and only entries that parse into beans are kept.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaidListRepository {
    PaidListRepository() {
    }

    public Observable<List<XiMaPaidBean>> fetchPaidList(PaidRequestParams params) {
        // The user id is read from the global account when this method runs, not on subscribe, so
        // a null account throws here.
        Observable<JSONObject> observable = ServiceCache.create(XimaApi.class)
                .getPayOrder(QueryMap.newInstance()
                        .putSafety("action", "query_user_bought")
                        .putSafety("userid", GlobalDataCache.getInstance().getAccount().userId)
                        .putSafety("cp_number", "ximalaya")
                );

        return observable
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<JSONObject, List<XiMaPaidBean>>() {
                    @Override
                    public List<XiMaPaidBean> apply(JSONObject jsonObject) throws Exception {
                        // A reply without an info array gives an empty list, not an error.
                        JSONArray array = jsonObject.optJSONArray("info");
                        if (array == null) {
                            return new ArrayList<>();
                        } else {
                            List<XiMaPaidBean> beans = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                // Entries that are not objects, or that fromJSON turns into null,
                                // are skipped: an info array of three whose second entry is a
                                // number gives at most two beans.
                                if (obj != null) {
                                    XiMaPaidBean bean = XiMaPaidBean.fromJSON(obj);
                                    if (bean != null)
                                        beans.add(bean);
                                }
                            }
                            return beans;
                        }
                    }
                });
    }
}
