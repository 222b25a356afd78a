/*
 * Picks a joke view holder for a JokeCard from its displayType. UgcJokeCardType delegates to this
 * class for its cards.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeGifCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.data.JokeCard;

public class JokeCardType extends BaseCardBinder<JokeCard> {
    @Override
    public Class<?> getCardClass() {
        return JokeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        // All four possible results of getViewHolderClass are listed here.
        return new Class[]{
                JokeCardViewHolder.class,
                JokeGifCardViewHolder.class,
                JokeMultiPicCardViewHolder.class,
                JokePictureCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(JokeCard card) {
        // 11 maps to JokePictureCardViewHolder, 12 to JokeMultiPicCardViewHolder and 13 to
        // JokeGifCardViewHolder. Any other value, such as 0 or 14, falls back to
        // JokeCardViewHolder.
        return card.displayType == 11 ? JokePictureCardViewHolder.class :
                card.displayType == 12 ? JokeMultiPicCardViewHolder.class :
                        card.displayType == 13 ? JokeGifCardViewHolder.class : JokeCardViewHolder.class;
    }
}
