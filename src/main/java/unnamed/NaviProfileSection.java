/*
 * Groups profile lines into one list row. A section is built either from a line, taking that
 * line's group id as its type and its group name, or from a bare header name with no lines. It is
 * vertical only when the first line's type is vertical_cate, and the adapter shows such a section
 * as a single category row.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.ArrayList;
import java.util.List;

public class NaviProfileSection {
    private List<NaviProfileLineData> lines = new ArrayList<>();
    private boolean vertical;
    private final String sectionType;
    private String groupName;

    public NaviProfileSection(NaviProfileLineData lineData) {
        lines.add(lineData);
        // The vertical flag and the section type come from the first line only; addLine does not
        // change them.
        this.vertical = TextUtils.equals(lineData.getType(), "vertical_cate");
        sectionType = lineData.getGroupId();
        groupName = lineData.getGroupName();
    }

    /**
     * A header section has no lines, a null group name and is never vertical, so the adapter
     * chooses its row by the header string alone.
     */
    public NaviProfileSection(String header) {
        sectionType = header;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isVertical() {
        return vertical;
    }

    public List<NaviProfileLineData> getLines() {
        return lines;
    }

    public void addLine(NaviProfileLineData lineData) {
        if (lines == null) {
            lines = new ArrayList<>();
        }
        lines.add(lineData);
    }
}
