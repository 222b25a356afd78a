package unnamed;

import com.wellatro.news.data.PushData;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The push ids shown and clicked in this process, kept for the statistics of pushes.
 */
public class PushRecordManager {

    private static final int MAX_RECORDS = 100;

    private static final PushRecordManager instance = new PushRecordManager();

    private final Set<String> shown = new LinkedHashSet<>();
    private final Set<String> clicked = new LinkedHashSet<>();

    private PushRecordManager() {
    }

    public static PushRecordManager getInstance() {
        return instance;
    }

    public synchronized void addShown(PushData pushData) {
        add(shown, pushData);
    }

    public synchronized void markClicked(PushData pushData) {
        add(clicked, pushData);
    }

    private static void add(Set<String> records, PushData pushData) {
        if (pushData == null || pushData.rid == null) {
            return;
        }
        records.add(pushData.rid);
        // The oldest record goes when the set is full.
        if (records.size() > MAX_RECORDS) {
            records.remove(records.iterator().next());
        }
    }
}
