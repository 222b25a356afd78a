package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Told which card a comment page shows.
 */
public interface CommentCallback {
    void setCard(Card card);
}
