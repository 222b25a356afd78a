/*
 * Maps fenda card data to a single view holder class, which is returned for every card whatever
 * its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.FendaViewHolder;
import com.wellatro.news.ui.newslist.data.FendaCard;

public class FendaCardConfig extends BaseCardBinder<FendaCard>{

    @Override
    public Class<?> getDataClass() {
        return FendaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{FendaViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(FendaCard card) {
        return FendaViewHolder.class;
    }
}
