package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * A helper class for theme channel related cards.
 */
public class ThemeChannelCards {

    /**
     * Tests if the card is in "theme_channel" display scope.
     */
    public static boolean isThemeChannelCard(Card card) {
        // The constant comes first, so a null displayScope gives false.
        return "theme_channel".equals(card.displayScope);
    }

    /**
     * Tests if the card is a theme card with a theme channel, in "theme_channel"
     * display scope and without a "theme_channel" card position.
     */
    public static boolean isThemeChannelEntry(Card card) {
        // The cast runs only after the instanceof check has passed, so the order of these tests
        // matters.
        return card instanceof ThemeCard2
                && ((ThemeCard2) card).getThemeChannel() != null
                && isThemeChannelCard(card)
                && !card.cardPosition.contains("theme_channel");
    }

}
