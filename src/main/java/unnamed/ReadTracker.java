package unnamed;

import android.os.SystemClock;

import java.util.HashMap;

/**
 * Times how long a page is read while it is on screen, and reports once when the reader reaches
 * the end of a doc, with the reading time so far.
 */
public class ReadTracker {

    private long startedAt = -1;
    private long readMillis;
    private String reportedDocId;
    private boolean silent;

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startedAt >= 0) {
            readMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    private long getReadMillis() {
        return startedAt < 0 ? readMillis : readMillis + SystemClock.elapsedRealtime() - startedAt;
    }

    /** Reports the doc as read to its end, once per doc. */
    public void onReadToEnd(String docId) {
        if (docId == null || docId.equals(reportedDocId)) {
            return;
        }
        reportedDocId = docId;
        HashMap<String, String> params = new HashMap<>();
        params.put("docid", docId);
        params.put("read_time", String.valueOf(getReadMillis()));
        Analytics.track(AppContext.getContext(), "read_to_end", params);
    }

    /** True when results should not be shown to the user; a new tracker is not silent. */
    public boolean isSilent() {
        return silent;
    }
}
