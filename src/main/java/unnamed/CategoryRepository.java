/*
 * Loads the category list from the service and turns the JSON reply into XiMaFMCategoryCard
 * objects.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryRepository {
    /**
     * Package-private; instances come from CategoryRepositoryFactory.
     */
    CategoryRepository() {
    }

    /**
     * request is not read here, so every call asks for the same full list.
     */
    public Observable<List<XiMaFMCategoryCard>> fetchCategories(CategoryRequest request) {
        return ServiceCache.create(XimaApi.class).getProductCategoryList()
                .compose(RxSchedulers.ioToMain())
                .map(new Function<Object, List<XiMaFMCategoryCard>>() {
                    @Override
                    public List<XiMaFMCategoryCard> apply(Object t) throws Exception {
                        // A reply that is not a JSONObject throws ClassCastException, which
                        // RxJava's map turns into an onError.
                        JSONObject reply = (JSONObject) t;
                        JSONArray array = reply.optJSONArray("result");
                        // optJSONArray returns null when "result" is missing or is not an array,
                        // which gives an empty list rather than an error.
                        if (array == null) {
                            return new ArrayList<>();
                        } else {
                            List<XiMaFMCategoryCard> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                // Entries that are not objects, or that fromJson turns into null,
                                // are skipped: a result of [card, 5, card] yields two cards if
                                // both parse.
                                if (obj != null) {
                                    XiMaFMCategoryCard card = XiMaFMCategoryCard.fromJson(obj);
                                    if (card != null) {
                                        list.add(card);
                                    }
                                }
                            }
                            return list;
                        }
                    }
                });
    }
}
