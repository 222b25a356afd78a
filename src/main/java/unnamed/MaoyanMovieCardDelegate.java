/*
 * Pairs MaoyanMovieCard data with MaoyanMovieViewHolder; the holder list and the per-card lookup
 * both return only that class, whatever the card holds.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MaoyanMovieViewHolder;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;

public class MaoyanMovieCardDelegate extends BaseCardBinder<MaoyanMovieCard> {
    @Override
    public Class<?> getDataClass() {
        return MaoyanMovieCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{MaoyanMovieViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MaoyanMovieCard data) {
        return MaoyanMovieViewHolder.class;
    }
}
