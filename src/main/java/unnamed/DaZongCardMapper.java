/*
 * Maps DaZongCard data to DaZongGoodsCardViewHolder. getViewHolderClass returns that one holder
 * for every card and does not inspect the card passed to it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.bailiandazong.DaZongGoodsCardViewHolder;
import com.wellatro.news.ui.newslist.data.DaZongCard;

public class DaZongCardMapper extends BaseCardBinder<DaZongCard> {
    @Override
    public Class<?> getDataClass() {
        return DaZongCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                DaZongGoodsCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(DaZongCard daZongCard) {
        return DaZongGoodsCardViewHolder.class;
    }
}
