package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A document's thumbs-up state changed: whether the user gives it a thumbs-up or down, and its
 * counts. The view that posted it is named by its hash code, so it can skip its own event.
 */
public class ThumbUpEvent implements IBaseEvent {
    private final int sourceHash;
    private final String docId;
    private final boolean up;
    private final boolean down;
    private final int upCount;
    private final int downCount;

    public ThumbUpEvent(int sourceHash, String docId, boolean up, boolean down, int upCount, int downCount) {
        this.sourceHash = sourceHash;
        this.docId = docId;
        this.up = up;
        this.down = down;
        this.upCount = upCount;
        this.downCount = downCount;
    }

    /**
     * Whether the view with hash code sourceHash posted the event.
     */
    public boolean isFromSource(int sourceHash) {
        return this.sourceHash == sourceHash;
    }

    public String getDocId() {
        return docId;
    }

    public boolean isUp() {
        return up;
    }

    public int getUp() {
        return upCount;
    }
}
