/*
 * Fragment that shows a tabbed ViewPager of audio pages. The page list is chosen by comparing the
 * "page_type" argument with the ordinals of XimaRouterActivity.PageType. Leaderboard pages arrive
 * asynchronously from a rank-list request; all other types fill the list at once. The list is then
 * wrapped in a PagerAdapter, and custom text tabs show the selected tab bold and larger. An error
 * view appears when there are no pages, and tapping it rebuilds everything. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroy, and it rebuilds the tabs when a
 * configuration-changed event arrives.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ui.widget.smarttablayout.SmartTabLayout;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.PagerAdapter;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XimaPagerFragment extends BaseFragment2 {
    private final static String TAG = XimaPagerFragment.class.getSimpleName();

    private YdViewPager viewPager;
    private SmartTabLayout tabLayout;
    private View rootView;
    /**
     * Replaced with a new adapter on every setupViewPager call; the rank callback checks it for
     * null before use.
     */
    private PagerAdapter pagerAdapter;
    private ImageView shadowView;
    private EmptyRefreshView errorView;
    private Bundle arguments;
    private MediaReportElement mediaReportElement;

    /**
     * The adapter receives this same list, and initPages clears it, so the page list is shared
     * between the two.
     */
    private List<PagerAdapter.PageData> pageDataList = new ArrayList<>();

    public static XimaPagerFragment newInstance(Bundle b) {
        XimaPagerFragment fragment = new XimaPagerFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again on the same instance when the view is recreated, and
        // greenrobot EventBus throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        arguments = getArguments();
        // Without arguments the base view is returned and the pager, tabs and error view are never
        // set up.
        if (arguments == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mediaReportElement = (MediaReportElement) arguments.getSerializable("media_report_element");
        // initViews needs rootView, initPages needs the shadow and error views that initViews
        // looks up, and setupViewPager needs the page list, so the order below is required.
        rootView = inflateView(inflater, container, R.layout.fragment_viewpager);

        initViews();
        initPages();
        setupViewPager();

        return rootView;
    }

    private void initPages() {
        // Clearing first stops the retry path from the error view from adding the same pages
        // twice.
        pageDataList.clear();
        shadowView.setVisibility(View.INVISIBLE);
        // A missing "page_type" reads as 0 and so matches whichever PageType has ordinal 0. A
        // value that matches no branch leaves the list empty without updating the error view.
        if (arguments.getInt("page_type") == XimaRouterActivity.PageType.MY_AUDIO_PAGER.ordinal()) {
            pageDataList.add(PagerAdapter.PageData.AUDIO_FAVORITE);
            pageDataList.add(PagerAdapter.PageData.AUDIO_PAID);
            pageDataList.add(PagerAdapter.PageData.AUDIO_HISTORY);
            updateErrorView();
        } else if (arguments.getInt("page_type") == XimaRouterActivity.PageType.AUDIO_LEADERBOARD.ordinal()) {
            // The callback may run after setupViewPager has already bound an empty list. It adds
            // one RANK_LIST page for each rank result (for example, 4 results give 4 tabs), pushes
            // the list into the adapter, rebuilds the tabs and moves to the "position" page.
            SplashAdLoader.getInstance().requestRankList(new SplashAdLoader.Callback() {
                @Override
                public void onRankLoaded(List<XimaRankData.Result> rankResultList) {
                    int tabCount = rankResultList.size();
                    for (int i = 0; i < tabCount; i++) {
                        pageDataList.add(PagerAdapter.PageData.RANK_LIST);
                    }
                    if (pagerAdapter != null) {
                        pagerAdapter.setPageData(pageDataList);
                        setupTabs();
                        viewPager.setCurrentItem(arguments.getInt("position"), true);
                    }
                    // updateErrorView calls getString, which needs the fragment to be attached, so
                    // it is skipped if the callback arrives after the fragment is detached.
                    if (isAdded()) {
                        updateErrorView();
                    }
                }
            });
            // The shadow is shown only for the leaderboard; initPages hides it first for every
            // other type.
            shadowView.setVisibility(View.VISIBLE);
        } else if (arguments.getInt("page_type") == XimaRouterActivity.PageType.ALBUM_DETAIL.ordinal()) {
            pageDataList.add(PagerAdapter.PageData.ALBUM_DETAIL);
            pageDataList.add(PagerAdapter.PageData.ALBUM_LIST);
            updateErrorView();
        } else if (arguments.getInt("page_type") == XimaRouterActivity.PageType.ALBUM_LIST.ordinal()) {
            pageDataList.add(PagerAdapter.PageData.CATEGORY_ALBUMS);
            updateErrorView();
        } else if (arguments.getInt("page_type") == XimaRouterActivity.PageType.ALL_CATEGORY.ordinal()) {
            pageDataList.add(PagerAdapter.PageData.ALL_CATEGORY);
            updateErrorView();
        }
    }

    private void initViews() {
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.indicator);
        viewPager = (YdViewPager) rootView.findViewById(R.id.viewPager);
        shadowView = (ImageView) rootView.findViewById(R.id.shadow);
        errorView = (EmptyRefreshView) rootView.findViewById(R.id.errorLayout);
        // Tapping the error view retries by rebuilding the page list and binding a new adapter.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                initPages();
                setupViewPager();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), pageDataList, mediaReportElement);
        // The full argument bundle is passed to the adapter as extras, together with the page
        // list.
        pagerAdapter.setExtras(arguments);
        viewPager.setAdapter(pagerAdapter);
        setupTabs();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                ((BaseActivity) getActivity()).setSwipeBackEnable(position == 0);
                // Every tab is restyled, not only the old and new selection. Only TextView tabs
                // are changed, and they are also cast to YdTextView.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    View view = tabLayout.getTabAt(i);
                    if (view instanceof TextView) {
                        // Styling must match createTabView: the selected tab is bold at 17 dp, the
                        // others normal at 16 dp.
                        if (i == position) {
                            ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            ((YdTextView) view).setTextColorAttr(com.wellatro.ad.R.attr.title_text);
                            ((YdTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        } else {
                            ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            ((YdTextView) view).setTextColorAttr(com.wellatro.ad.R.attr.summary_text);
                            ((YdTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing "position" key selects page 0. The offscreen limit of 2 keeps up to two pages
        // on each side of the current one alive.
        viewPager.setCurrentItem(arguments.getInt("position"), true);
        viewPager.setOffscreenPageLimit(2);
    }

    private void setupTabs() {
        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, android.support.v4.view.PagerAdapter adapter) {
                YdTextView tab = new YdTextView(rootView.getContext());
                tab.setGravity((Gravity.CENTER));
                tab.setText(adapter.getPageTitle(position));
                if (arguments.getInt("position") == position) {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tab.setTextColorAttr(com.wellatro.ad.R.attr.title_text);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                } else {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tab.setTextColorAttr(com.wellatro.ad.R.attr.summary_text);
                    tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                // Each tab gets an equal share of the screen width; for example, a 1080 px screen
                // with 3 pages gives 360 px tabs.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth() / pageDataList.size(), LinearLayout.LayoutParams.MATCH_PARENT);
                tab.setLayoutParams(layoutParams);
                if (position == viewPager.getCurrentItem()) {
                    tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                return tab;
            }
        });

        tabLayout.setCustomTabColorizer(new SmartTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab uses the same fixed color resources for the indicator and the divider.
                return ContextCompat.getColor(rootView.getContext(), com.wellatro.ad.R.color.red_fc4246);
            }

            @Override
            public int getDividerColor(int position) {
                return ContextCompat.getColor(rootView.getContext(), com.wellatro.ad.R.color.white_ffffff);
            }
        });
        // Attaching the pager last means the tab strip builds its views with the provider and
        // colorizer set above.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in onCreateView; onDestroy runs once per instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Other event types are ignored. Rebuilding the tabs recomputes their widths from the
        // screen width after a configuration change.
        if (event instanceof ConfigurationChangedEvent) {
            setupTabs();
        }
    }

    private void updateErrorView() {
        if (pageDataList.isEmpty()) {
            // An empty list gets one of two messages, depending on whether a network is available.
            if (NetTypeUtil.isNetworkAvailable()) {
                errorView.setErrorStr(getString(com.wellatro.ad.R.string.no_content_default));
            } else {
                errorView.setErrorStr(getString(R.string.refresh_no_network));
            }
            errorView.setErrorImg(com.wellatro.ad.R.drawable.empty_message);
            errorView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the error view but keeps its space in the layout.
            errorView.setVisibility(View.INVISIBLE);
        }
    }
}
