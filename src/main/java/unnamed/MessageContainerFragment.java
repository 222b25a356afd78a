/*
 * Hosts the two message tabs, in the order "互动" and "通知", inside a pager whose pages cannot be
 * swiped by touch. The starting tab comes from the "type" argument given to `newInstance`.
 * `onCreateView` reads that argument and then calls `setupViews`, which builds the pager adapter,
 * connects the tab strip and selects the starting page. It also reports the opening and each tab
 * tap to `UserActionReporter`. The public `currentType` and the two list-fragment fields are read
 * and filled by `MessagePagerAdapter`.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.news.ui.widgets.YdViewPager;

/**
 * 伪框架
 * 只负责提供头部和滑动栏
 */
public class MessageContainerFragment extends ChannelPagerFragment {
    private static final String TAG = MessageContainerFragment.class.getSimpleName();

    public String currentType;
    public MessageListFragment interactionFragment;
    public MessageListFragment notificationFragment;

    private YdViewPager viewPager;

    /**
     * The type is stored in the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    public static MessageContainerFragment newInstance(String type) {
        MessageContainerFragment fragment = new MessageContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // A missing or empty type falls back to "互动", so `currentType` is never null when
        // `setupViews` runs.
        if (arguments == null || TextUtils.isEmpty(arguments.getString("type"))) {
            currentType = "互动";
        } else {
            currentType = arguments.getString("type");
        }

        View layout = inflateView(inflater, container, R.layout.layout_message_container);
        setupViews(layout);
        return layout;
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.message_container_toolbar;
    }

    /**
     * Returns false for every group, so this container never shows any channel group.
     */
    @Override
    public boolean shouldShowGroup(Group group) {
        return false;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    /**
     * 准备ViewPager
     */
    private void setupViews(View container) {
        // The adapter keeps a reference to this fragment and caches the list fragments in its
        // public fields. `currentType` must be set before this line, because the adapter uses it
        // to decide the badges.
        pagerAdapter = new MessagePagerAdapter(this.getChildFragmentManager(), this.getActivity(), this, newsVersionName, modeName, null);
        pageChangeListener = new ContainerPageListener();

        viewPager = (YdViewPager) container.findViewById(R.id.navi_pager);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Touch paging is turned off, so pages change only through tab clicks or `setCurrentItem`.
        viewPager.setEnableTouch(false);
        // pagertab
        tabStrip = (PagerSlidingTabStrip) container.findViewById(R.id.navi_tabs);
        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);
        tabStrip.addPageListener(getPageTag(), pageChangeListener);

        tabStrip.setOnTabClickListener(new ContainerTabClickListener());
        // "互动" selects page 0 and any other type selects page 1. For example, "通知" opens the
        // second tab.
        viewPager.setCurrentItem(TextUtils.equals("互动", currentType) ? 0 : 1);

        // Reports action 2301 on page 158 with the starting tab name, once per view creation.
        new UserActionReporter.ActionBuilder(2301)
                .setPage(158)
                .addTopMenuNameList(currentType)
                .send();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Returns -1 for every group, so no group has an index in this container.
     */
    @Override
    protected int getGroupIndex(Group group) {
        return -1;
    }

    @NBSInstrumented
    class ContainerPageListener extends TabPageListener {
        private ContainerPageListener() {
            super();
        }

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         */
        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            //滑动联动TabStrip
            super.onPageSelected(position);
            // Keeps the tab strip highlight in step with the page, including pages changed from
            // code.
            tabStrip.selectTab(position);
            NBSActionInstrumentation.onPageSelectedExit();
        }
    }

    // 顶部tab
    class ContainerTabClickListener implements PagerSlidingTabStrip.OnTabClickListener {
        private ContainerTabClickListener() {
        }

        @Override
        public void onTabClick(int pos) {
            // Reports two actions, 2502 and then 2301, on page 158 for every tap. Position 0 maps
            // to "互动" and every other position maps to "通知".
            new UserActionReporter.ActionBuilder(2502)
                    .setPage(158)
                    .addTopMenuNameList(pos == 0 ? "互动" : "通知")
                    .send();
            new UserActionReporter.ActionBuilder(2301)
                    .setPage(158)
                    .addTopMenuNameList(pos == 0 ? "互动" : "通知")
                    .send();
        }

    }
}
