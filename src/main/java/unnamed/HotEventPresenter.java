package unnamed;

import com.wellatro.news.data.card.ContentCard;

/**
 * Handles the clicks and the feedback of the hot-event cards, as for any content card.
 */
public class HotEventPresenter<Card extends ContentCard> extends ContentCardPresenter<Card> {
}
