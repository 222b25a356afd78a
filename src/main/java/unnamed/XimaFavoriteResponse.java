/*
 * Favorite page result that passes its items, max action id and has-more flag straight to
 * CardListResult2.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import java.util.List;

public class XimaFavoriteResponse extends CardListResult2<XiMaFavoriteBean> {

    public XimaFavoriteResponse(List<XiMaFavoriteBean> items, int maxActionId, boolean hasMore) {
        super(items, maxActionId, hasMore);
    }
}
