package unnamed;

import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

/**
 * The home screen's tabs: the user's groups and channels (kept by ChannelManager) and the bottom
 * tabs (kept by BottomTabManager). The application refreshes them at start for a verified account;
 * an account change resets and reloads them.
 */
public class HomeTabRepository {

    private static final HomeTabRepository instance = new HomeTabRepository();

    private HomeTabRepository() {
    }

    public static HomeTabRepository getInstance() {
        return instance;
    }

    /**
     * @param force  whether the groups are loaded again even when they are in memory
     * @param silent whether the screens are spared a change notice; they are told by ChannelManager
     */
    public void refresh(boolean force, boolean silent) {
        ChannelManager.getInstance().refresh(force);
    }

    public void reload(boolean force, boolean silent) {
        ChannelManager.getInstance().loadChannels(force);
    }

    /**
     * Builds the bottom tabs again from the stored tab list, or the defaults.
     */
    public void resetTabs() {
        BottomTabManager.getInstance().reload(BottomTabType.HOME_PAGE);
    }

    /**
     * Drops the unread marks and the pending refresh of the previous account.
     */
    public void clearCache() {
        ChannelManager.getInstance().reset();
    }
}
