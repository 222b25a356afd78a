/*
 * Carries one card's new thumb state, keyed by its document id: whether it is thumbed up or down,
 * and both counts, all fixed at construction.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** A card's thumbs changed; lists showing the same card update it. */
public class CardUpdateEvent implements IBaseEvent {

    private final String docId;
    private final boolean up;
    private final boolean down;
    private final int upCount;
    private final int downCount;

    public CardUpdateEvent(String docId, boolean up, boolean down, int upCount, int downCount) {
        this.docId = docId;
        this.up = up;
        this.down = down;
        this.upCount = upCount;
        this.downCount = downCount;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Returns the same docId as getDocId, for readers that key cards by card id.
     */
    public String getCardId() {
        return docId;
    }

    public boolean isUp() {
        return up;
    }

    public boolean isDown() {
        return down;
    }

    public int getUpCount() {
        return upCount;
    }

    public int getDownCount() {
        return downCount;
    }
}
