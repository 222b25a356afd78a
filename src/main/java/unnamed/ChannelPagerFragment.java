package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.infobar.TopInfoBar;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * A bottom tab's page of channels: the group (its from id comes in the "group_from_id" argument)
 * shown as a strip of channel tabs over a pager of channel pages, under the top info bar. The page
 * follows the channel that GroupChannelStore asks for (the home screen's launchToChannel and
 * launchToGroup) and reloads its channels when the user's groups change.
 */
public abstract class ChannelPagerFragment extends BaseFragment3
        implements GroupChannelStore.GroupChannelCallback, ChannelManager.ChannelListener {

    /**
     * The screen that holds the bottom bar.
     */
    public interface BottomBarListener {
        void showBottomBar(boolean show);

        View getBottomBarAsView();
    }

    /**
     * Whether the article toolbar shows its bubble; set by the article pages.
     */
    public static boolean showBubble;

    private static long nextRequestId;

    /**
     * When set, the page goes back to its first channel the next time it shows.
     */
    public boolean shouldGoToStart;

    /** The group's from id. */
    protected String pageId;
    /** The group's id. */
    protected String sourceId;
    /** Which edge the page pads for the status bar: Gravity.TOP, or 0 for none. */
    protected int paddingDirection = android.view.Gravity.TOP;
    /** The activity the page is attached to. */
    protected Context context;
    protected String newsVersionName;
    protected String modeName;

    protected FrameLayout rootLayout;
    protected ViewPager viewPager;
    protected PagerFragmentAdapter pagerAdapter;
    protected TabPageListener pageChangeListener;
    protected PagerSlidingTabStrip tabStrip;
    protected View historyView;
    protected final Handler handler = new Handler();

    private TopInfoBar infoBar;
    private long requestId = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        pageId = args != null ? args.getString("group_from_id") : null;
        Group group = ChannelManager.getInstance().getGroup(pageId);
        sourceId = group != null ? group.id : null;
    }

    /**
     * Inflates the layout (under the toolbar layout, if any) into a FrameLayout, the root the page
     * puts its info bar and tabs in.
     */
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutId) {
        View content = super.inflateView(inflater, container, layoutId);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = root;
        return root;
    }

    /**
     * Sets up the info bar found in root (R.id.top_info_bar; style is the bar's style,
     * TopInfoBar.DEFAULT_STYLE) with the group, then the channel tabs.
     */
    protected void attachInfoBar(FrameLayout root, int style) {
        View bar = root.findViewById(R.id.top_info_bar);
        if (bar instanceof TopInfoBar) {
            infoBar = (TopInfoBar) bar;
            infoBar.setVisibility(hasRefreshTip() ? View.VISIBLE : View.GONE);
            infoBar.setGroup(ChannelManager.getInstance().getGroup(pageId));
        }
        setupTabs(root, null);
    }

    /**
     * Fills the pager (R.id.navi_pager) with the group's channels and ties the strip
     * (R.id.navi_tabs) to it.
     */
    protected void setupTabs(FrameLayout frameLayout, TopInfoBar.Callback actions) {
        rootLayout = frameLayout;
        viewPager = (ViewPager) rootLayout.findViewById(R.id.navi_pager);
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        pageChangeListener = new TabPageListener();
        tabStrip = (PagerSlidingTabStrip) rootLayout.findViewById(R.id.navi_tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.addPageListener(getPageTag(), pageChangeListener);
        if (isHeaderEnabled()) {
            historyView = createHistoryView();
            ViewGroup historyContainer = (ViewGroup) rootLayout.findViewById(R.id.channel_history_container);
            if (historyView != null && historyContainer != null) {
                historyContainer.addView(historyView);
            }
        }
        requestId = ++nextRequestId;
        GroupChannelStore.getInstance().bindCallback(this, pageId, requestId);
        GroupChannelStore.getInstance().notifyChange(pageId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChannelManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        ChannelManager.getInstance().removeListener(this);
        GroupChannelStore.getInstance().completeRequest(pageId, requestId);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        onShow();
    }

    /**
     * The page's tab came up: its group becomes the app's current group (CommonBusinessModule's
     * appId and channelId, which launchToChannel falls back to), and a channel asked for meanwhile
     * is selected, or the first one when shouldGoToStart is set.
     */
    public void onShow() {
        if (viewPager == null) {
            return;
        }
        CommonBusinessModule.getInstance().appId = sourceId;
        CommonBusinessModule.getInstance().channelId = pageId;
        if (shouldGoToStart) {
            shouldGoToStart = false;
            viewPager.setCurrentItem(0, false);
        }
        GroupChannelStore.getInstance().notifyChange(pageId);
    }

    /**
     * The slide splash is opening over the page: the info bar lets its group go.
     */
    public void onSlideOpen() {
        if (infoBar != null) {
            infoBar.reset();
        }
    }

    /** Refreshes the channel shown. */
    public void refreshCurrentChannel() {
        Fragment page = pagerAdapter != null ? ((ChannelPagerAdapter) pagerAdapter).currentPage : null;
        if (page instanceof BaseChannelFragment) {
            IChannelPresenter presenter = ((BaseChannelFragment) page).getPresenter();
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    /** The position of the channel shown. */
    public int getCurrentPosition() {
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    /** Whether the channel shown has no page on screen yet. */
    public boolean isPageLoading() {
        Fragment page = pagerAdapter != null ? ((ChannelPagerAdapter) pagerAdapter).currentPage : null;
        return page == null || page.getView() == null;
    }

    /** The id of the channel shown, or null without channels. */
    public String getChannelId() {
        Channel channel = getCurrentChannel();
        return channel != null ? channel.id : null;
    }

    @Override
    public Channel getCurrentChannel() {
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return null;
        }
        return pagerAdapter.getChannels().get(getCurrentPosition());
    }

    /**
     * Shows the channel with this from id (or id); false when the group has none.
     */
    @Override
    public boolean applyOverride(String value) {
        if (pagerAdapter == null) {
            return false;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Channel channel = pagerAdapter.getChannels().get(i);
            if (channel != null && (TextUtils.equals(value, channel.fromId) || TextUtils.equals(value, channel.id))) {
                viewPager.setCurrentItem(i, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNoOverride(String value) {
    }

    /** The store was reset: back to the first channel. */
    @Override
    public void onReset() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    /** The user's groups changed: the group and its channels are loaded again. */
    @Override
    public void onGroupListChanged() {
        Group group = ChannelManager.getInstance().getGroup(pageId);
        sourceId = group != null ? group.id : null;
        if (infoBar != null) {
            infoBar.setGroup(group);
        }
        if (pagerAdapter != null) {
            pagerAdapter.loadChannels();
            pagerAdapter.notifyDataSetChanged();
            tabStrip.rebuildTabs();
        }
    }

    /**
     * Pads the page's edge for the status bar, which the home screen draws the pages under.
     */
    protected void applyPadding(int direction) {
        if (rootView != null && direction == android.view.Gravity.TOP && StatusBarUtil.isStatusBarSupported()) {
            rootView.setPadding(rootView.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(getContext()),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
    }

    /** Whether the page, and so the status bar above it, is on screen. */
    protected boolean isStatusBarVisible() {
        return isVisibleToUser();
    }

    /** Dark status bar icons for a light page (false), light ones for a dark page (true). */
    protected void setTopBarDarkMode(boolean dark) {
        Activity activity = getActivity();
        if (activity != null) {
            StatusBarUtil.setTransparent(activity, !dark);
        }
    }

    /** Asks the home screen to show its floating player again, when this page has one. */
    protected void updateFloatWindow() {
        if (isFloatingWindowEnabled()) {
            EventBus.getDefault().post(new FloatWindowEvent());
        }
    }

    /**
     * The tap on the channel strip's expand button (or its new-channel badge): opens the group's
     * channel editor.
     */
    protected void onChannelIndicatorClicked(View view) {
        startActivity(new Intent(getActivity(), GroupChannelListEditActivity.class)
                .putExtra("group_id", sourceId)
                .putExtra("group_fromid", pageId));
    }

    /** Whether the page shows the groups of this kind; all by default. */
    public boolean shouldShowGroup(Group group) {
        return group != null;
    }

    /** Where the group stands among the page's groups; -1 when the page does not show it. */
    protected int getGroupIndex(Group group) {
        return -1;
    }

    /** The key the page's listeners and reports go under. */
    protected String getPageTag() {
        return getClass().getSimpleName();
    }

    /** Whether the page has a floating player window. */
    protected boolean isFloatingWindowEnabled() {
        return false;
    }

    /** Whether the info bar above the channels shows. */
    protected boolean hasRefreshTip() {
        return true;
    }

    /** Whether the page shows a header (the history view) above its channels. */
    protected boolean isHeaderEnabled() {
        return false;
    }

    /** The header the page shows above its channels, or null for none. */
    @Nullable
    protected View createHistoryView() {
        return null;
    }

    /**
     * The pages of the group's channels: the recommended channel ("-999") gets its own page, the
     * video group's channels the video page, a comic, local, theme, Kuaishou or we-media channel the
     * page of its kind, others the normal channel page.
     */
    class ChannelPagerAdapter extends PagerFragmentAdapter {
        Fragment currentPage;

        ChannelPagerAdapter(FragmentManager fm, Activity activity) {
            super(fm, activity, ChannelPagerFragment.this, newsVersionName, modeName, null);
        }

        @Override
        public void loadChannels() {
            getChannels().clear();
            Group group = ChannelManager.getInstance().getGroup(pageId);
            if (group != null) {
                getChannels().addAll(group.channels);
            }
        }

        @Override
        public void onDataChanged() {
        }

        @Override
        public Fragment getItem(int position) {
            Channel channel = getChannels().get(position);
            Group group = ChannelManager.getInstance().getGroup(pageId);
            ChannelData data = ChannelData.newBuilder()
                    .setChannel(channel)
                    .setGroupId(group != null ? group.id : null)
                    .setGroupFromId(pageId)
                    .setLocation(ChannelData.Location.NAVI)
                    .build();
            if ("-999".equals(channel.id) || "-999".equals(channel.fromId)) {
                return PopularChannelFragment.newInstance(data);
            } else if (HotChannelHelper.getInstance().isHotChannel(channel.name)) {
                return HotChannelFragment.newInstance(data);
            } else if (Group.FROMID_VIDEO.equals(pageId)) {
                return VideoChannelFragment.newInstance(data);
            } else if ("comic".equals(channel.type)) {
                return ComicChannelFragment.newInstance(data);
            } else if ("local".equals(channel.type)) {
                return LocalChannelFragment.newInstance(data);
            } else if (Channel.isThemeSubChannel(channel)) {
                return ThemeChannelFragment.newInstance(data);
            } else if (Channel.isKuaiShouVideoChannel(channel)) {
                return KuaiShouChannelFragment.newInstance(data);
            } else if (Channel.isWeMediaChannel(channel)) {
                return WellatroHaoFeedFragment.newInstance(data);
            }
            return ChannelFragment.newInstance(data);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentPage = (Fragment) object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
