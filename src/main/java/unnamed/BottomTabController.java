package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen's bottom bar: puts a button for each of BottomTabManager's tabs in the screen's
 * R.id.home_bottom_tab_container and shows the page of the tab tapped (HomeFragmentAdapter); the
 * screen, a BackHandler, is told the page shown. It starts on the home tab. Tapping the shown tab
 * again refreshes its page.
 */
public class BottomTabController implements View.OnClickListener, INightModeListener {

    private final Activity activity;
    private final HomeFragmentAdapter adapter;
    private final HomeBottomTabViewV3 tabView;
    private BottomTabType selectedTab = BottomTabType.NONE;

    public BottomTabController(Activity activity, HomeFragmentAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        tabView = new HomeBottomTabViewV3(activity);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.home_bottom_tab_container);
        container.addView(tabView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabView.setTabs(BottomTabManager.getInstance().getTabs(), this);
        NightModeObservable.getInstance().addObserver(this);
        selectTab(BottomTabType.HOME_PAGE);
    }

    /** The bottom bar. */
    public View getView() {
        return tabView;
    }

    /** The tab shown. */
    public BottomTabType getSelectedTab() {
        return selectedTab;
    }

    @Override
    public void onClick(View v) {
        selectTab(((BaseBottomTabView) v).info.type);
    }

    /**
     * Shows the tab's page; the tab shown already is refreshed instead. False when the bar has no
     * such tab.
     */
    public boolean selectTab(BottomTabType type) {
        BaseBottomTabView button = tabView.findTab(type);
        if (button == null) {
            return false;
        }
        if (type == selectedTab) {
            refreshPage(adapter.getCurrentFragment());
            return true;
        }
        Fragment page = adapter.showTab(button.info);
        if (page == null) {
            return false;
        }
        selectedTab = type;
        tabView.setSelectedTab(type);
        if (activity instanceof BackHandler) {
            ((BackHandler) activity).setSelectedFragment(page);
        }
        return true;
    }

    /**
     * Shows the home tab; refresh also refreshes it when it was shown already. False when the bar
     * has no home tab.
     */
    public boolean selectHome(boolean refresh) {
        if (selectedTab == BottomTabType.HOME_PAGE) {
            if (refresh) {
                refreshPage(adapter.getCurrentFragment());
            }
            return true;
        }
        return selectTab(BottomTabType.HOME_PAGE);
    }

    /** Shows the video tab. */
    public void selectVideoTab() {
        if (selectedTab != BottomTabType.VIDEO) {
            selectTab(BottomTabType.VIDEO);
        }
    }

    /**
     * Shows the short-video tab (the group "g245"); refresh also refreshes it when it was shown
     * already.
     */
    public void refreshCurrent(boolean refresh) {
        if (selectedTab == BottomTabType.SHORT_VIDEO) {
            if (refresh) {
                refreshPage(adapter.getCurrentFragment());
            }
        } else {
            selectTab(BottomTabType.SHORT_VIDEO);
        }
    }

    /**
     * Shows the tab of the group, or the home tab when the group has no tab of its own.
     */
    public void openGroup(Group group) {
        for (BottomTabData tab : BottomTabManager.getInstance().getTabs()) {
            if (tab != null && TextUtils.equals(tab.fromId, group.fromId) && selectTab(tab.type)) {
                return;
            }
        }
        selectHome(false);
    }

    /** The screen came back: the buttons follow the skin again. */
    public void onResume() {
        tabView.refreshTabs();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        tabView.refreshTabs();
    }

    public void destroy() {
        NightModeObservable.getInstance().removeObserver(this);
    }

    /**
     * The shown tab was tapped again: the pages that listen (the profile) hear of it, a page of
     * channels refreshes its channel, a channel page its channel, the novel shelf scrolls to the
     * top.
     */
    private void refreshPage(Fragment page) {
        EventBus.getDefault().post(new TabReselectEvent());
        if (page instanceof ChannelPagerFragment) {
            ((ChannelPagerFragment) page).refreshCurrentChannel();
        } else if (page instanceof ChannelFragment2) {
            ((ChannelFragment2) page).refreshChannel();
        } else if (page instanceof NovelContainerFragment) {
            ((NovelContainerFragment) page).scrollToTop();
        }
    }
}
