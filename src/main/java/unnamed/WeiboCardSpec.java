/*
 * Binds WeiboCard to WeiboViewHolder, the only holder it registers, and returns it for every card
 * without looking at the card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboViewHolder;
import com.wellatro.news.ui.newslist.data.WeiboCard;

public class WeiboCardSpec extends BaseCardBinder<WeiboCard> {
    @Override
    public Class<?> getCardClass() {
        return WeiboCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeiboViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeiboCard card) {
        return WeiboViewHolder.class;
    }
}
