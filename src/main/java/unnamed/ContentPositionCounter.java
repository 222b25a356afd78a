/*
 * Counts the list items ahead of the first "refresh_position" card. Non-Card items and
 * real-content cards count, other cards are skipped, and a null list gives 0.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class ContentPositionCounter<Item> {

    public int countItemsBeforeRefresh(List<Item> items) {
        int count = 0;
        if (items != null) {
            for (Item item : items) {
                if (item instanceof Card) {
                    Card card = (Card) item;
                    // isRealContent is tested first, so a real-content card counts even if its
                    // ctype is refresh_position. For [real, non-real, real, refresh_position,
                    // real] the result is 2.
                    if (card.isRealContent()) {
                        count++;
                    } else if (card.cTypeIs("refresh_position")) {
                        break;
                    }
                } else {
                    count++;
                }
            }
        }
        return count;
    }
}
