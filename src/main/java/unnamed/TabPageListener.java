package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Page change listener of a tab pager; the tab pages override the callbacks they need.
 */
public class TabPageListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
