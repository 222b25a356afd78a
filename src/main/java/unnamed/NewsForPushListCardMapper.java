/*
 * Binds push-list news cards to NewsForPushListSmallImageViewHolder in every case; the declared
 * holder list holds only that class and the card passed in is not inspected.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NewsForPushListSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.NewsForPushList;

public class NewsForPushListCardMapper extends BaseCardBinder<NewsForPushList> {
    @Override
    public Class<?> getCardClass() {
        return NewsForPushList.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {NewsForPushListSmallImageViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NewsForPushList card) {
        return NewsForPushListSmallImageViewHolder.class;
    }
}
