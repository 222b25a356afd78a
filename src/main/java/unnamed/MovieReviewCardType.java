/*
 * Ties MovieReviewCard to MovieReviewViewHolder alone, declaring it as the only holder and
 * returning it for every card unconditionally.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.movie.MovieReviewViewHolder;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;

public class MovieReviewCardType extends BaseCardBinder<MovieReviewCard> {
    @Override
    public Class<?> getCardClass() {
        return MovieReviewCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                MovieReviewViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MovieReviewCard card) {
        return MovieReviewViewHolder.class;
    }
}
