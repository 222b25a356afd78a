package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * Interface for theme card
 */
public interface ThemeCard2 {

    /**
     * Get the theme channel
     */
    Channel getThemeChannel();

    /**
     * Test if this card should show book button.
     */
    boolean showBookButton();


    /**
     * Get the related card
     */
    Card getRelatedCard();
}
