/*
 * Maps WeMediaBannerCard to WeMediaBannerViewHolder; the holder list has one entry and every card
 * resolves to it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaBannerViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaBannerCard;

public class WeMediaBannerCardSpec extends BaseCardBinder<WeMediaBannerCard> {
    @Override
    public Class<?> getCardClass() {
        return WeMediaBannerCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeMediaBannerViewHolder.class};
    }

    /**
     * The card argument is unused here.
     */
    @Override
    public Class<?> getViewHolderClass(WeMediaBannerCard card) {
        return WeMediaBannerViewHolder.class;
    }
}
