/*
 * Maps XiMaFMHotBoutiqueAudiosCard data to XiMaFMHotBoutiqueAudiosViewHolder. getViewHolderClass
 * assigns and returns that one holder for every card; its parameter, named fmEPGPopularCard, is
 * never read, so nothing in the card changes the choice.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMHotBoutiqueAudiosViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;

public class XiMaFMHotBoutiqueAudiosCardMapper extends BaseCardBinder<XiMaFMHotBoutiqueAudiosCard> {
    @Override
    public Class<?> getDataClass() {
        return XiMaFMHotBoutiqueAudiosCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                XiMaFMHotBoutiqueAudiosViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMHotBoutiqueAudiosCard fmEPGPopularCard) {
        Class<?> viewHolderClass;
        viewHolderClass = XiMaFMHotBoutiqueAudiosViewHolder.class;
        return viewHolderClass;
    }
}
