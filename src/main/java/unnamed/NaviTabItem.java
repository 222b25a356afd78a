package unnamed;

import com.wellatro.news.R;

/**
 * What a channel tab shows besides its title. Type 0 uses drawable resources (iconRes and
 * highlightIconRes, -1 for none), type 1 an icon downloaded from iconUrl. redPointRes is the red
 * dot, -1 for none, and layoutRes the tab's layout.
 */
public class NaviTabItem {

    public int type;
    public int iconRes = -1;
    public int highlightIconRes = -1;
    public int redPointRes = -1;
    public int layoutRes;
    public String iconUrl;

    /**
     * A plain tab: no icon, no red dot.
     */
    public static NaviTabItem createDefault() {
        NaviTabItem item = new NaviTabItem();
        item.type = 0;
        item.layoutRes = R.layout.navi_item_channel_icon_red_point;
        return item;
    }

    public static NaviTabItem create(int redPointRes, int iconRes, int highlightIconRes, int layoutRes) {
        NaviTabItem item = new NaviTabItem();
        item.type = 0;
        item.redPointRes = redPointRes;
        item.iconRes = iconRes;
        item.highlightIconRes = highlightIconRes;
        item.layoutRes = layoutRes;
        return item;
    }
}
