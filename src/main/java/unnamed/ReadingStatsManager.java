package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the page id that reading statistics are recorded under.
 */
public class ReadingStatsManager {
    private static final ReadingStatsManager INSTANCE = new ReadingStatsManager();
    private int pageId;
    /** The ids of the cards seen, by the list they were seen in. */
    private final Map<String, Set<String>> seenCards = new HashMap<>();

    public static ReadingStatsManager getInstance() {
        return INSTANCE;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Records that the card was seen in the list of the given id; a card counts once per list.
     */
    public synchronized void record(String listId, Card card) {
        if (card == null) {
            return;
        }
        Set<String> ids = seenCards.get(listId);
        if (ids == null) {
            ids = new HashSet<>();
            seenCards.put(listId, ids);
        }
        ids.add(card.id);
    }
}
