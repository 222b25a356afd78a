/*
 * Holds one bottom navigation tab's title, source id, source kind, tab type and sort index. Each
 * setter returns the same object, so a tab can be built in one chained expression.
 */
package unnamed;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

public class BottomTabData {
    public String title;
    public String fromId;
    public String fromType;
    /**
     * Defaults to NONE, a type that BottomTabManager.getTab never matches.
     */
    public BottomTabType type = BottomTabType.NONE;
    public int sortIndex;

    public BottomTabData setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomTabData setType(BottomTabType type) {
        this.type = type;
        return this;
    }

    public BottomTabData setFromType(String fromType) {
        this.fromType = fromType;
        return this;
    }

    public BottomTabData setFromId(String fromId) {
        this.fromId = fromId;
        return this;
    }
}
