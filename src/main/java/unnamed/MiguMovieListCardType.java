/*
 * A binder entry that maps the MiguMovieListCard class to a single view holder class, so a list
 * built on BaseCardBinder entries can find the holder for these cards.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.migutv.MiguMovieListCardViewHolder;
import com.wellatro.news.ui.migu.MiguMovieListCard;

/**
 * Every MiguMovieListCard gets MiguMovieListCardViewHolder.
 */
public class MiguMovieListCardType extends BaseCardBinder<MiguMovieListCard> {
    @Override
    public Class<?> getCardClass() {
        return MiguMovieListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                MiguMovieListCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MiguMovieListCard card) {
        // The card's contents are not looked at, because there is only one holder class.
        return MiguMovieListCardViewHolder.class;
    }
}
