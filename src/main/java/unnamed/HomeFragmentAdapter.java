package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.util.EnumMap;
import java.util.Map;

/**
 * The pages of the home screen's bottom tabs. A tab's page is made the first time the tab is
 * shown and kept, hidden, while other tabs show; one page shows at a time, in the home screen's
 * R.id.home_fragment_container.
 */
public class HomeFragmentAdapter {

    private final FragmentManager fragmentManager;
    private final Map<BottomTabType, Fragment> fragments = new EnumMap<>(BottomTabType.class);
    private MobileLoginContract.Presenter loginPresenter;
    private Fragment currentFragment;

    public HomeFragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The home screen's login presenter, which the profile page opens the login with.
     */
    public void attachPresenter(MobileLoginContract.Presenter presenter) {
        loginPresenter = presenter;
        Fragment profile = fragments.get(BottomTabType.PROFILE);
        if (profile instanceof NaviProfileFragment) {
            ((NaviProfileFragment) profile).setNavigationListener(presenter);
        }
    }

    /** The page shown, or null before the first tab shows. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /** The tab's page, or null when the tab has not shown yet. */
    public Fragment getFragment(BottomTabType type) {
        return fragments.get(type);
    }

    /**
     * Shows the tab's page, making it the first time, and hides the page shown before. Returns
     * the page, or null for a tab that has no page.
     */
    public Fragment showTab(BottomTabData tab) {
        Fragment fragment = fragments.get(tab.type);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment == null) {
            String tag = "home_tab_" + tab.type.getValue();
            // After the activity was recreated the manager still holds the page it restored.
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = createFragment(tab);
                if (fragment == null) {
                    return null;
                }
                transaction.add(R.id.home_fragment_container, fragment, tag);
            }
            fragments.put(tab.type, fragment);
        }
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        // A tab that was hidden may have cleared its hint; shown, it is the user's page again.
        fragment.setUserVisibleHint(true);
        transaction.show(fragment);
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
        return fragment;
    }

    /**
     * The first back press only warns that the next one leaves the app; the pages stay as they
     * are.
     */
    public void onBackExit() {
    }

    /**
     * Groups get a page of their channels (the novel group the novel shelf), channels a channel
     * page, web addresses a web page, and the follow, profile and theme (discovery) tabs their own
     * pages.
     */
    private Fragment createFragment(BottomTabData tab) {
        switch (tab.type) {
            case PROFILE:
                NaviProfileFragment profile = new NaviProfileFragment();
                profile.setNavigationListener(loginPresenter);
                return profile;
            case FOLLOW:
                HipuAccount account = GlobalDataCache.getInstance().getAccount();
                return FollowedFragment.newInstance(account != null ? account.utk : null);
            case NOVEL:
                return NovelContainerFragment.newInstance(true);
            case THEME:
                // The discovery center, unless the server gives the tab a web page.
                if (!"url".equalsIgnoreCase(tab.fromType)) {
                    return DiscoveryFragment.newInstance();
                }
                break;
            default:
                break;
        }
        if ("channel".equalsIgnoreCase(tab.fromType)) {
            return ChannelFragment2.newInstance(tab);
        }
        Bundle args = new Bundle();
        if ("url".equalsIgnoreCase(tab.fromType)) {
            YdWebViewFragment web = new YdWebViewFragment();
            args.putString("url", tab.fromId);
            web.setArguments(args);
            return web;
        }
        if ("group".equalsIgnoreCase(tab.fromType)) {
            NaviChannelFragment group = new NaviChannelFragment();
            args.putString("group_from_id", tab.fromId);
            group.setArguments(args);
            return group;
        }
        return null;
    }
}
