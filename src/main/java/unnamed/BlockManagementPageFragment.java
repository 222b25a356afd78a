/*
 * Hosts the two block-management tabs in a view pager and acts as their listener. It turns retry,
 * block and unblock requests into calls on a DislikeSyncHelper and routes loaded lists back to the
 * matching tab. The pager adapter creates the tab fragments and stores them in channelFragment and
 * keywordFragment. The current page is tracked so that a rightward swipe on the first page can
 * close the screen. The collected dislike changes are submitted when the fragment detaches.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.widgets.YdViewPager;

import java.util.List;

public class BlockManagementPageFragment extends ChannelPagerFragment implements BlockManagementFragment.BlockManagementListener {
    /**
     * Assigned only by BlockManagementPagerAdapter.getItem, so each field stays null until
     * the pager has created its page.
     */
    public BlockManagementFragment channelFragment;
    public BlockManagementFragment keywordFragment;

    /**
     * Updated by BlockPageListener and read by swipeBackListener, which allows swipe-back only on
     * page 0.
     */
    private int currentPage;

    /**
     * Created in onCreateView, so the listener callbacks and onDetach expect the view to have been
     * created.
     */
    public DislikeSyncHelper controller;

    @NBSInstrumented
    class BlockPageListener extends TabPageListener {
        private BlockPageListener() {
            super();
        }

        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // The parent's handling runs first, then currentPage records the newly selected tab.
            super.onPageSelected(position);
            currentPage = position;
            NBSActionInstrumentation.onPageSelectedExit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageName = "BlockManagement";
        View view = inflateView(inflater, container, R.layout.fragment_block_management);
        setupTabs((FrameLayout) view, null);
        // Created after setupTabs; the tab fragments call back through this page, which delegates
        // to it.
        controller = new DislikeSyncHelper(this);

        new UserActionReporter.ActionBuilder(2301)
                .setPage(157)
                .send();
        return view;
    }

    @Override
    public void onDetach() {
        // Pushes the changes collected during this visit before the fragment leaves its activity.
        controller.submitDislikeList();
        super.onDetach();
    }

    @Override
    protected int getToolbarLayoutRes() {
        return R.layout.block_management_fragment_toolbar;
    }

    @Override
    protected void setupTabs(FrameLayout frameLayout, TopInfoBar.Callback actions) {
        rootLayout = frameLayout;
        viewPager = rootLayout.findViewById(R.id.navi_pager);
        pagerAdapter = new BlockManagementPagerAdapter(getChildFragmentManager(),
                getActivity(), this, newsVersionName, modeName, null);

        viewPager.setAdapter(pagerAdapter);
        // When the adapter resets, the pager returns to the first tab.
        pagerAdapter.setResetCallback(new PagerFragmentAdapter.PagerResetCallback() {
            @Override
            public void reset() {
                viewPager.setCurrentItem(0);
            }
        });

        viewPager.setOnTouchListener(swipeBackListener);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Registered with the tab strip under this page's tag, so page changes reach currentPage.
        pageChangeListener = new BlockPageListener();
        tabStrip = rootLayout.findViewById(R.id.navi_tabs);
        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);
        tabStrip.addPageListener(getPageTag(), pageChangeListener);

        viewPager.setOnTouchListener(swipeBackListener);
    }

    @Override
    public boolean shouldShowGroup(Group group) {
        return false;
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public void onRetry() {
        controller.loadDislikeList();
    }

    @Override
    public void onChannelUnblock(Channel channel, int channelType) {
        controller.removeDislike(channel, channelType);
    }

    @Override
    public void onChannelBlock(Channel channel, int channelType) {
        controller.addDislike(channel, channelType);
    }

    /**
     * Types other than the two tab names are ignored. The target field must already have been set
     * by the pager adapter.
     */
    public void updateChannels(String type, List<Channel> channels) {
        if (TextUtils.equals(type, "用户")) {
            channelFragment.showChannels(channels);
        } else if (TextUtils.equals(type, "关键词")) {
            keywordFragment.showChannels(channels);
        }
    }

    public void refreshFragments() {
        channelFragment.showLoading();
        keywordFragment.showLoading();
    }

    // 在第一页向右滑动超过屏幕宽度的1/4时返回上一页
    private final View.OnTouchListener swipeBackListener = new View.OnTouchListener() {
        // Raw X of the finger when it lifts, compared with the drag start that the YdViewPager
        // records.
        private float rawX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    rawX = event.getRawX();
                    // Holds the full screen width. The threshold is a quarter of it by integer
                    // division, so on a 1080-pixel screen the finger must travel at least 270
                    // pixels to the right.
                    int halfScreen = DisplayUtils.getScreenWidth();
                    if (currentPage == 0 && (rawX - ((YdViewPager) viewPager).getStartX()) >= (halfScreen / 4) && context instanceof BlockManagementActivity) {
                        ((Activity) context).onBackPressed();
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the pager, so normal paging keeps working.
            return false;
        }
    };

    private static final String TAG = BlockManagementPageFragment.class.getSimpleName();
}
