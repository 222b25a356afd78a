/*
 * Registers Local58 card data with one view holder class, which is returned for every card of this
 * type.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.Local58CardViewHolder;
import com.wellatro.news.ui.newslist.data.Local58Card;

public class Local58CardConfig extends BaseCardBinder<Local58Card>{
    @Override
    public Class<?> getDataClass() {
        return Local58Card.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{Local58CardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(Local58Card card) {
        return Local58CardViewHolder.class;
    }
}
