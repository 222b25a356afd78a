package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A content page (a gallery) was left: the document, how it was opened, the time spent on it and
 * whether the user went back.
 */
public class PageExitEvent implements IBaseEvent {
    public final String docId;
    public final int sourceType;
    public final String actionSrc;
    public final long durationMs;
    public final String impId;
    public final boolean isBack;

    public PageExitEvent(String docId, int sourceType, String actionSrc, long durationMs, String impId, boolean isBack) {
        this.docId = docId;
        this.sourceType = sourceType;
        this.actionSrc = actionSrc;
        this.durationMs = durationMs;
        this.impId = impId;
        this.isBack = isBack;
    }
}
