/*
 * Binds the broad NewsListCard class to KuaiXunGroupViewHolder alone, returning that holder for
 * every card regardless of its content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.KuaiXunGroupViewHolder;
import com.wellatro.news.ui.newslist.data.NewsListCard;

public class KuaiXunCardType extends BaseCardBinder<NewsListCard> {
    @Override
    public Class<?> getCardClass() {
        return NewsListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                KuaiXunGroupViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(NewsListCard card) {
        return KuaiXunGroupViewHolder.class;
    }
}
