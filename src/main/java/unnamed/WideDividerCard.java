package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The wide divider between two sections of a card list; it carries nothing to show.
 */
public class WideDividerCard extends Card {
    private static final long serialVersionUID = 1L;
}
