/*
 * Describes a history deletion: which kind of history, and either specific ids or everything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MiguHistoryEditRequest extends CardRequest2 {

    public MiguHistoryEditRequest(boolean isTvStation, List<String> ids) {
        this(isTvStation, ids, false);
    }

    /**
     * The delete-all form supplies an empty id list rather than null, so the repository's id check
     * on it simply finds no match.
     */
    public MiguHistoryEditRequest(boolean isTvStation, boolean deleteAll) {
        this(isTvStation, new ArrayList<String>(), deleteAll);
    }

    public MiguHistoryEditRequest(boolean isTvStation, List<String> ids, boolean deleteAll) {
        this.isTvStation = isTvStation;
        this.ids = ids;
        this.deleteAll = deleteAll;
    }

    public boolean isTvStation;

    public List<String> ids;

    /**
     * This initializer runs before the constructor body, so the value the constructor assigns
     * always wins.
     */
    public boolean deleteAll = false;
}
