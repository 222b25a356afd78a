/*
 * Fetches favorite lists and submits dislikes through API services created by ServiceCache,
 * returning RxJava Observables with schedulers applied by RxSchedulers. loadCards builds a query
 * for one range of items in one category and maps the JSON response into cards: channel cards for
 * the tvstation category and movie cards for any other, each marked as a favorite. submitDislike
 * joins the document ids into one string and sends them in a single request.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiguDataSource {
    MiguDataSource() {

    }

    /**
     * 获取咪咕收藏列表
     *
     * @param request 请求
     */
    public Observable<List<Card>> loadCards(final FavoriteRequest request) {

        // The default page asks for items 0 to 30.
        return loadCards(request, 0, 30);
    }

    public Observable<List<Card>> loadCards(final FavoriteRequest request, int start, int count) {
        // cend is start plus count, so loadCards(request, 30, 30) sends cstart 30 and cend 60;
        // results are ordered by updateTime and filtered by request.category.
        QueryMap map = QueryMap.newInstance().putSafety("fields", "title&fields" +
                "=source&fields=date&fields=image&fields=comment_count&fields=like&fields=url")
                .putSafety("cstart", start)
                .putSafety("cend", start + count)
                .putSafety("orderby", "updateTime").putSafety("ctype", request.category);
        return ServiceCache.create(LikeApi.class)
                .getLikeList(map)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function() {
                    @Override
                    public Object apply(Object response) throws Exception {
                        // The raw Function needs a cast to JSONObject; any other response type
                        // throws inside map, and RxJava passes that to subscribers as an error.
                        return parseCards((JSONObject) response);
                    }

                    public List<Card> parseCards(JSONObject response) throws Exception {
                        JSONArray jsonArray = response.optJSONArray("result");
                        // A missing or non-array result gives an empty list rather than an error.
                        if (jsonArray == null)
                            return new ArrayList<>();
                        List<Card> cardList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject card = jsonArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped.
                            if (card == null)
                                continue;
                            // The match ignores case, and a null category fails it and falls to
                            // the movie branch.
                            if ("tvstation".equalsIgnoreCase(request.category)) {
                                MiguChannelCard miguCard = (MiguChannelCard) MiguChannelCard.parentCard(card);
                                if (miguCard == null)
                                    continue;
                                CardDisplayInfo cardDisplayInfo = new CardDisplayInfo();
                                // Display info comes from the raw entry: tv_channel_id becomes the
                                // action, title the header name and image the header image.
                                cardDisplayInfo.action = card.optString("tv_channel_id");
                                cardDisplayInfo.headerName = card.optString("title");
                                cardDisplayInfo.headerImage = card.optString("image");
                                miguCard.mDisplayInfo = cardDisplayInfo;
                                miguCard.isFavorite = true;
                                if (miguCard != null)
                                    cardList.add(miguCard);
                            } else {
                                MiGuMovieCard movieCard = (MiGuMovieCard) MiGuMovieCard.parentCard(card);
                                if (movieCard == null)
                                    continue;
                                movieCard.isFavorite = true;
                                if (movieCard != null)
                                    cardList.add(movieCard);
                            }
                        }
                        return cardList;
                    }
                });
    }

    Observable<DislikeNewsBean> submitDislike(DislikeRequest request) {
        // A null request, null ids or an empty id list return an empty Observable that completes
        // without a network call.
        if (request != null && request.docIds != null && !request.docIds.isEmpty()) {
            List<String> docIds = request.docIds;
            // Ids are joined with semicolons; for example, a, b and c become a;b;c.
            StringBuilder docIdsArray = new StringBuilder(docIds.get(0));
            for (int i = 1; i < docIds.size(); i++) {
                docIdsArray.append(';').append(docIds.get(i));
            }
            return ServiceCache.create(DislikeApi.class).getDislikeNewsByIds(docIdsArray.toString()).compose(RxSchedulers.applySchedulers());
        } else {
            return Observable.empty();
        }
    }

}
