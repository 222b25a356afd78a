/*
 * Binds MovieDescriptionCard to a single holder, MovieDescriptionViewHolder, which is both the
 * only class offered and the fixed result of getViewHolderClass.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieDescriptionViewHolder;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;

public class MovieDescriptionCardType extends BaseCardBinder<MovieDescriptionCard> {
    @Override
    public Class<?> getCardClass() {
        return MovieDescriptionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                MovieDescriptionViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MovieDescriptionCard card) {
        return MovieDescriptionViewHolder.class;
    }
}
