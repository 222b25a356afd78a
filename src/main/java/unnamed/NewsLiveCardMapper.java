/*
 * Maps live-news cards to a picture holder or a large-video-image holder by displayType, and
 * declares those two holders as the binder's set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.newslive.ZhiboVideoLargeImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.terra.DummyViewHolder;

public class NewsLiveCardMapper extends BaseCardBinder<NewsLiveCard> {
    @Override
    public Class<?> getCardClass() {
        return NewsLiveCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {ZhiboPictureViewHolder.class, ZhiboVideoLargeImageCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NewsLiveCard card) {
        // Only 100 and 101 are recognised; any other displayType, including 0, yields
        // DummyViewHolder.
        return card.displayType == 100 ? ZhiboPictureViewHolder.class
                : card.displayType == 101 ? ZhiboVideoLargeImageCardViewHolder.class
                    : DummyViewHolder.class;
    }
}
