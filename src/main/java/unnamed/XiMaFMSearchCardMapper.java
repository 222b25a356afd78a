/*
 * Maps XiMaFMSearchCard data to XiMaFMSearchCardViewHolder. getViewHolderClass returns this holder
 * for every card, and it is the only class listed in getViewHolderClasses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMSearchCardViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;

public class XiMaFMSearchCardMapper extends BaseCardBinder<XiMaFMSearchCard> {
    @Override
    public Class<?> getDataClass() {
        return XiMaFMSearchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                XiMaFMSearchCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMSearchCard xiMaFMCard) {
        return XiMaFMSearchCardViewHolder.class;
    }
}
