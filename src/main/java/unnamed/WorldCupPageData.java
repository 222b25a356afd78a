package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the world-cup channel's header shows: the entries of its navigation strip, and the tips
 * (entries newly added) that make the tips arrow bounce once.
 */
public class WorldCupPageData {
    public List<NavItem> navs = new ArrayList<>();
    public List<String> tips = new ArrayList<>();

    /** One entry of the navigation strip: its name and the page it opens. */
    public static class NavItem {
        public String name;
        public String url;
    }
}
