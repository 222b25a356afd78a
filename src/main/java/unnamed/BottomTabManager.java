/*
 * Keeps the process-wide list of bottom navigation tabs. The lazily created singleton loads the
 * list from MessageManager on first use, and reload replaces it. When the loaded list has fewer
 * than three entries, a fixed default set is built in its place and isLoaded turns false. The
 * lookup methods scan the current list in order and report the first tab that matches.
 */
package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BottomTabManager {
    private static final String TAG = BottomTabManager.class.getSimpleName();

    private List<BottomTabData> tabs;

    private boolean loaded;

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates the single
     * instance once, lazily, without explicit locking.
     */
    static class InstanceHolder {
        static BottomTabManager instance = new BottomTabManager();
    }

    public static BottomTabManager getInstance() {
        return BottomTabManager.InstanceHolder.instance;
    }

    private BottomTabManager() {
        // The reload call right after this replaces the list with the one MessageManager returns.
        tabs = Collections.synchronizedList(new ArrayList<BottomTabData>());
        // HOME_PAGE has no case in createDiscoverTab, so defaults built here have no discover tab
        // and hold four tabs.
        reload(BottomTabType.HOME_PAGE);
    }

    /**
     * Loads tabs from MessageManager and marks them loaded. If too few came back, it falls back to
     * defaults built with the given discover type.
     */
    public void reload(BottomTabType discover) {
        tabs = MessageManager.getInstance().getBottomTabs();
        loaded = true;
        buildDefaultTabs(discover);
    }

    private void buildDefaultTabs(BottomTabType discover) {
        // Null and empty lists also satisfy size() < 3, so any list of 0, 1 or 2 entries is
        // discarded and rebuilt.
        if (tabs == null || tabs.isEmpty() || tabs.size() < 3) {
            if (tabs == null) {
                tabs = new ArrayList<>();
            }

            // A short non-null list is the one MessageManager returned; it is cleared and refilled
            // in place rather than replaced.
            if (!tabs.isEmpty()) {
                tabs.clear();
            }

            // Marks that the tabs in use are the built-in defaults, not loaded data.
            loaded = false;
            BottomTabData homePage = new BottomTabData()
                    .setFromId("g181")
                    .setType(BottomTabType.HOME_PAGE)
                    .setTitle("首页")
                    .setFromType("group");

            BottomTabData video = new BottomTabData().setFromId("g184")
                    .setType(BottomTabType.VIDEO)
                    .setTitle("视频")
                    .setFromType("group");

            // Could be 发现、音频、小说.
            BottomTabData discoverTab = createDiscoverTab(discover);

            BottomTabData shortVideo = new BottomTabData().setFromId(Group.FROMID_SHORTVIDEO)
                    .setType(BottomTabType.SHORT_VIDEO)
                    .setTitle("小视频")
                    .setFromType("group");

            BottomTabData profile = new BottomTabData().setFromId("g401")
                    .setType(BottomTabType.PROFILE)
                    .setTitle("我的")
                    .setFromType("mine");

            // The order is home, video, optional discover, short video, profile. For example,
            // discover FM yields five tabs with short video at index 3, while HOME_PAGE yields
            // four with it at index 2.
            tabs.add(homePage);
            tabs.add(video);
            if (discoverTab != null) {
                tabs.add(discoverTab);
            }
            tabs.add(shortVideo);
            tabs.add(profile);
        }
    }

    /**
     * Returns the middle tab for FM, REBOOT, THEME or NOVEL and null for any other type; NOVEL
     * gives a tab only on API 21 and above. The argument must not be null, since switching on a
     * null enum throws NullPointerException.
     */
    private static BottomTabData createDiscoverTab(BottomTabType discover) {
        BottomTabData discoverTab = null;
        switch (discover) {
            case FM:
                discoverTab = new BottomTabData().setFromId("t19189")
                        .setType(discover)
                        .setTitle("音频")
                        .setFromType("channel");
                break;
            case REBOOT:
                discoverTab = new BottomTabData().setFromId("http://m.portal.example/hybrid/main/reboot_index")
                        .setType(discover)
                        .setTitle("发现")
                        .setFromType("url");
                break;
            case THEME:
                discoverTab = new BottomTabData().setFromId("http://m.portal.example/hybrid/app/topic")
                        .setType(discover)
                        .setTitle("发现")
                        .setFromType("url");
                break;
            case NOVEL:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    discoverTab = new BottomTabData().setFromId("g246")
                            .setType(discover)
                            .setTitle("小说")
                            .setFromType("group");
                }
                break;
            default:
                break;
        }
        return discoverTab;
    }

    public List<BottomTabData> getTabs() {
        return tabs;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Scans in list order and skips null entries; the lookups below use the same pattern.
     */
    public boolean hasThemeTab() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type.isTheme()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFollowTab() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type.isFollow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the position of the first SHORT_VIDEO tab, or -1 when none is present.
     */
    public int getShortVideoTabIndex() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type == BottomTabType.SHORT_VIDEO) {
                return i;
            }
        }
        return -1;
    }

    public int getFmTabIndex() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && tab.type == BottomTabType.FM) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null and NONE are rejected up front, so a tab left with the default type can never be
     * returned.
     */
    public BottomTabData getTab(BottomTabType type) {
        if (type == null || type == BottomTabType.NONE) {
            return null;
        }
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            BottomTabData tab = tabs.get(i);
            if (tab != null && type == tab.type) {
                return tab;
            }
        }
        return null;
    }
}
