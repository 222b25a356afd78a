package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The narrow divider between two cards of a list; it carries nothing to show.
 */
public class NarrowDividerCard extends Card {
    private static final long serialVersionUID = 1L;
}
