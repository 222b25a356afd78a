package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The server refused a document the user blocked.
 */
public class BlockedDocEvent implements IBaseEvent {
    public final String docId;

    public BlockedDocEvent(String docId) {
        this.docId = docId;
    }
}
