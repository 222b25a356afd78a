/*
 * Maps ComicOperationalCard data to ComicHomeGroupViewHolder for the BaseCardBinder card
 * framework. Only one holder type is declared, and getViewHolderClass returns it whatever card is
 * passed in.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicOperationalCard;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeGroupViewHolder;

public class ComicOperationalCardDelegate extends BaseCardBinder<ComicOperationalCard> {
    @Override
    public Class<?> getDataClass() {
        return ComicOperationalCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ComicHomeGroupViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ComicOperationalCard ComicOperationalCard) {
        return ComicHomeGroupViewHolder.class;
    }
}
