/*
 * Hosts a tabbed pager of MiguPagerAdapter pages for the favorite or history screen chosen by the
 * page_type argument, opening on the position argument. onCreateView registers on the EventBus and
 * inflates the layout, then runs initViews, addPages and setupViewPager in that order, because the
 * pager adapter is built from pageDataList and the tab width depends on its size. Tab styles
 * follow the pager's current item, bold 17 dp for it and normal 16 dp for the rest, and they are
 * refreshed on each page change. A ConfigurationChangedEvent rebuilds the tab views.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguPagerAdapter;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguTabsFragment extends BaseFragment2 {
    private static final String TAG = MiguTabsFragment.class.getSimpleName();
    private View rootView;
    private MiguPagerAdapter pagerAdapter;
    private SmartTabLayout tabLayout;
    private YdViewPager viewPager;
    /**
     * Kept for addPages and the pager adapter; when it is null, the base view is used and no pager
     * is built.
     */
    private Bundle arguments;
    private ImageView shadowView;
    private EmptyRefreshView errorView;

    /**
     * Filled by addPages; both known page types add the same two pages in the same order.
     */
    private List<MiguPagerAdapter.PageData> pageDataList = new ArrayList<>();

    public static MiguTabsFragment newInstance(Bundle bundle) {
        MiguTabsFragment channelNaviFragment = new MiguTabsFragment();
        channelNaviFragment.setArguments(bundle);
        return channelNaviFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids registering this fragment twice if the view is created again; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        arguments = getArguments();
        // Without arguments the base class's view is returned, and the pager is never set up.
        if (arguments == null)
            return super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflateView(inflater, container, R.layout.fragment_viewpager);
        initViews();
        addPages();
        setupViewPager();
        return rootView;
    }

    private void initViews() {
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.indicator);
        viewPager = (YdViewPager) rootView.findViewById(R.id.viewPager);
        shadowView = (ImageView) rootView.findViewById(R.id.shadow);
        // Shadow and error views start hidden, and nothing in this class shows them again.
        shadowView.setVisibility(View.GONE);
        errorView = (EmptyRefreshView) rootView.findViewById(R.id.errorLayout);
        errorView.setVisibility(View.GONE);
    }

    private void addPages() {
        // page_type holds a MiguManagerActivity.PageType ordinal; getInt returns 0 for a missing
        // key, which matches the first declared constant.
        if (arguments.getInt("page_type") == MiguManagerActivity.PageType.FAVORITE_PAGE.ordinal()) {
            pageDataList.add(MiguPagerAdapter.PageData.TV_DRAMA_PROGRAM);
            pageDataList.add(MiguPagerAdapter.PageData.MOVIE);
        } else if(arguments.getInt("page_type") == MiguManagerActivity.PageType.HISTORY_PAGE.ordinal()){
            pageDataList.add(MiguPagerAdapter.PageData.TV_DRAMA_PROGRAM);
            pageDataList.add(MiguPagerAdapter.PageData.MOVIE);
        }
    }

    private void setupViewPager() {
        // Built on the child fragment manager, so the pages are children of this fragment; the
        // whole arguments bundle is passed on to them.
        pagerAdapter = new MiguPagerAdapter(getChildFragmentManager(),pageDataList,arguments);
        viewPager.setAdapter(pagerAdapter);
        // The tabs are set up after setAdapter because the tab views take their titles from the
        // adapter.
        setupTabs();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Swipe-back is enabled only on page 0; the host activity must be a BaseActivity,
                // or the cast throws.
                boolean mEnableScroll = (position == 0);
                ((BaseActivity) getActivity()).setSwipeBackEnable(mEnableScroll);
                // Restyles every tab so that only the new current item is bold; tabs that are not
                // TextViews are skipped.
                for (int idx = 0; idx < pagerAdapter.getCount(); idx++) {
                    View toBeUpdated = tabLayout.getTabAt(idx);
                    if (toBeUpdated instanceof TextView) {
                        updateTabStyle(idx, (YdTextView) toBeUpdated);
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the listener is added, so a non-zero start fires onPageSelected and restyles
        // the tabs, which were first styled against item 0; a missing position key gives 0.
        viewPager.setCurrentItem(arguments.getInt("position"));
    }

    private void setupTabs() {
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                YdTextView tabTitle = new YdTextView(rootView.getContext());
                tabTitle.setGravity(Gravity.CENTER);
                tabTitle.setText(adapter.getPageTitle(position));
                updateTabStyle(position, tabTitle);
                // Each tab takes an equal share of the screen width; with two pages on a 1080 px
                // screen, each tab is 540 px wide.
                tabTitle.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getScreenWidth() / pageDataList.size(), ViewGroup.LayoutParams.MATCH_PARENT));
                return tabTitle;
            }
        });
        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // The indicator is the same red for every tab, and the dividers are white.
                return ContextCompat.getColor(rootView.getContext(), com.wellatro.ad.R.color.red_fc4246);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(rootView.getContext(), com.wellatro.ad.R.color.white_ffffff);
            }
        });
        // Binding the pager builds the tabs through the provider above, so the provider and
        // colorizer must be set first.
        tabLayout.setViewPager(viewPager);
    }

    private void updateTabStyle(int position, YdTextView tabTitle) {
        // Compares against the pager's current item at the time of the call, so tabs built before
        // setCurrentItem are styled for item 0.
        if (position == viewPager.getCurrentItem()) {
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTitle.setTextColorAttr(com.wellatro.ad.R.attr.title_text);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else {
            tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTitle.setTextColorAttr(com.wellatro.ad.R.attr.summary_text);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only in onDestroy, which pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        if (baseEvent instanceof ConfigurationChangedEvent) {
            // Recreates the tab views so their titles, widths and styles are rebuilt.
            setupTabs();
        }
    }
}
