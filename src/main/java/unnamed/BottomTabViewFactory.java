/*
 * Static helpers for the bottom navigation bar. They pick the view class for a tab, give the
 * colors its labels use, build a comma-joined summary of tab types, and read and write integer
 * settings in the "bottom_file" preference store.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ChannelBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.FollowBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.GroupBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.PopularBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ProfileBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.RebootBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ThemeBottomTabView;

import java.util.List;

public class BottomTabViewFactory {
    @ColorInt
    public static int getAppNameColor() {
        // Chooses the night or day color resource from the night mode in effect when called.
        return NightModeManager.getInstance().isNightMode()
                ? ResourceUtils.getColorById(R.color.bottom_app_name_nt)
                : ResourceUtils.getColorById(R.color.bottom_app_name);
    }

    @ColorInt
    public static int getTabTextColor() {
        return SkinResources.getInstance().getPrimaryColor();
    }

    /**
     * Chooses by fromType first, compared ignoring case, and falls back to the tab type only when
     * fromType is neither "group" nor "channel" or fromId is empty. With BottomTabManager's
     * defaults, the "channel" FM tab gets ChannelBottomTabView, the "mine" profile tab gets
     * ProfileBottomTabView and the "url" THEME tab gets ThemeBottomTabView. Any other combination,
     * such as a "url" FM tab, returns null, so callers must handle null.
     */
    public static BaseBottomTabView createTabView(@NonNull Context context, BottomTabData data) {
        BaseBottomTabView bottomTabView = null;
        BottomTabType type = data.type;
        String fromType = data.fromType;
        if (("group".equalsIgnoreCase(fromType)) && !TextUtils.isEmpty(data.fromId)) {
            // Only the exact, case-sensitive fromId "g181" gets the popular view; every other
            // group id gets the generic group view.
            if ("g181".equals(data.fromId)) {
                bottomTabView = new PopularBottomTabView(context);
            } else {
                bottomTabView = new GroupBottomTabView(context);
            }
        } else if ("channel".equalsIgnoreCase(fromType) && !TextUtils.isEmpty(data.fromId)) {
            bottomTabView = new ChannelBottomTabView(context);
        } else {
            switch (type) {
                case FOLLOW:
                    bottomTabView = new FollowBottomTabView(context);
                    break;
                case PROFILE:
                    bottomTabView = new ProfileBottomTabView(context);
                    break;
                case REBOOT:
                    bottomTabView = new RebootBottomTabView(context);
                    break;
                case THEME:
                    bottomTabView = new ThemeBottomTabView(context);
                    break;
                default:
                    break;
            }
        }
        return bottomTabView;
    }

    /**
     * Joins each tab type's value with commas and no trailing separator, so three tabs with values
     * a, b and c give "a,b,c". Null or empty input gives "".
     */
    public static String joinTabValues(List<BottomTabData> tabs) {
        if (tabs == null || tabs.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0, size = tabs.size(); i < size; i++) {
            if (first) {
                first = false;
                sb.append(tabs.get(i).type.getValue());
            } else {
                sb.append(',').append(tabs.get(i).type.getValue());
            }
        }
        return sb.toString();
    }

    public static void saveBottomTabInt(String key, int value) {
        SharedPrefUtils.putValueToStore(
                "bottom_file",
                AppContext2.getContext(),
                key,
                value);
    }

    /**
     * Reads from the same store as saveBottomTabInt and passes 0 as the value for a missing key.
     */
    public static int loadBottomTabInt(String key) {
        return SharedPrefUtils.getIntValue(
                "bottom_file",
                AppContext2.getContext(),
                key,
                0);
    }
}
