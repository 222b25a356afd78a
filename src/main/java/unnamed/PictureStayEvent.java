package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * How long a picture gallery was viewed, for the stay report.
 */
public class PictureStayEvent implements IBaseEvent {
    public final String docId;
    public final int sourceType;
    public final String pageSource;
    public final long duration;
    public final String impId;
    /** The user left the gallery. */
    public final boolean exit;

    public PictureStayEvent(String docId, int sourceType, String pageSource, long duration, String impId,
                            boolean exit) {
        this.docId = docId;
        this.sourceType = sourceType;
        this.pageSource = pageSource;
        this.duration = duration;
        this.impId = impId;
        this.exit = exit;
    }
}
