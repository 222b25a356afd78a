/*
 * Maps XiMaFMCard data to XiMaFMCardViewHolder. The card argument is ignored, and the same holder
 * is returned for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMCardViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;

public class XiMaFMCardMapper extends BaseCardBinder<XiMaFMCard> {
    @Override
    public Class<?> getDataClass() {
        return XiMaFMCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                XiMaFMCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMCard xiMaFMCard) {
        return XiMaFMCardViewHolder.class;
    }
}
