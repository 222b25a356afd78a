/*
 * Maps XiMaFMRecentlyListenCard data to XiMaFMRecentlyListenViewHolder. The holder choice does not
 * depend on the card; its parameter, named fmEPGPopularCard, is unused, and the same single
 * declared holder is returned for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMRecentlyListenViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;

public class XiMaFMRecentlyListenCardMapper extends BaseCardBinder<XiMaFMRecentlyListenCard> {
    @Override
    public Class<?> getDataClass() {
        return XiMaFMRecentlyListenCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                XiMaFMRecentlyListenViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMRecentlyListenCard fmEPGPopularCard) {
        Class<?> viewHolderClass;
        viewHolderClass = XiMaFMRecentlyListenViewHolder.class;
        return viewHolderClass;
    }
}
