/*
 * Pager adapter that turns a list of navigation items into fragments via NaviFragmentFactory,
 * keeping three lists in step: the fragments, each one's index in the source list, and its
 * navigation item. Items for which the factory returns null are dropped, and an empty result
 * becomes a single EmptyStateFragment with no entry in the other two lists. The settings passed to
 * setData are kept so getItem can rebuild a fragment that is no longer added, and the three error
 * methods reset to the empty page before choosing its message.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.ArrayList;
import java.util.List;

public class NaviPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Maps pager position to source index: three items with a null fragment for the middle one
     * give [0, 2].
     */
    private final List<Integer> fragmentIndexes = new ArrayList<>();
    private final List<FullContentNaviItem> naviItems = new ArrayList<>();

    private boolean isFirstLoad;
    private boolean isSecondLoad;
    private String pageKey;
    private ProfileItemData pageListener;


    public NaviPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int setData(List<FullContentNaviItem> data, boolean isFirstLoad, boolean isSecondLoad,
                       String pageKey, ProfileItemData pageListener, int defaultPos) {
        fragments.clear();
        fragmentIndexes.clear();
        naviItems.clear();
        this.isFirstLoad = isFirstLoad;
        this.isSecondLoad = isSecondLoad;
        this.pageKey = pageKey;
        this.pageListener = pageListener;

        // A null list is treated like an empty one.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                FullContentNaviItem item = data.get(i);
                Fragment fragment = NaviFragmentFactory.createFragment(item, isFirstLoad, isSecondLoad, pageKey, pageListener);
                if (fragment != null) {
                    fragments.add(fragment);
                    fragmentIndexes.add(i);
                    naviItems.add(item);
                }
            }
        }

        if (fragments.size() == 0) {
            fragments.add(EmptyStateFragment.newInstance());
        }
        notifyDataSetChanged();
        // An out-of-range default falls back to 0; for example 5 with two pages returns 0.
        if (defaultPos < 0 || defaultPos >= fragments.size()) {
            defaultPos = 0;
        }
        return defaultPos;
    }

    public void onRefreshEmpty() {
        // setData with null always leaves exactly one EmptyStateFragment at index 0, keeping the
        // current pageListener.
        setData(null, false, false, "", pageListener, -1);
        if (fragments.get(0) instanceof EmptyStateFragment) {
            ((EmptyStateFragment) fragments.get(0)).showNetworkError();
        }
    }

    public void onAccountDeleted() {
        setData(null, false, false, "", pageListener, -1);
        if (fragments.get(0) instanceof EmptyStateFragment) {
            ((EmptyStateFragment) fragments.get(0)).showAccountDeleted();
        }
    }

    public void onFollowFailed() {
        setData(null, false, false, "", pageListener, -1);
        if (fragments.get(0) instanceof EmptyStateFragment) {
            ((EmptyStateFragment) fragments.get(0)).showFollowFailed();
        }
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (isValidPosition(position)) {
            fragment = fragments.get(position);
            // A fragment not added or detached is swapped for a new one at the same position,
            // built from the matching navigation item or, in the empty state, a fresh
            // EmptyStateFragment.
            if (!fragment.isAdded() || fragment.isDetached()) {
                fragments.remove(fragment);
                if (!naviItems.isEmpty()) {
                    fragment = NaviFragmentFactory.createFragment(naviItems.get(position),
                            isFirstLoad, isSecondLoad, pageKey, pageListener);
                    fragments.add(position, fragment);
                } else {
                    fragment = EmptyStateFragment.newInstance();
                    fragments.add(position, fragment);
                }

            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Empty title for an invalid position or in the empty state, where naviItems has no
        // entries.
        return isValidPosition(position) && !naviItems.isEmpty() ? naviItems.get(position).title : "";
    }

    /**
     * Returns the live list, so changes by the caller alter the adapter's own mapping.
     */
    public List<Integer> getFragmentIndexes() {
        return fragmentIndexes;
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < getCount();
    }
}
