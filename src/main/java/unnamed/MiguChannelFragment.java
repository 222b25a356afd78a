/*
 * Shows a left column of classify entries and, in R.id.right_view_container, a child
 * MiguTvChannelListFragment for the chosen entry. onCreateView reads the channel data and the
 * optional classify from its arguments, injects the presenter, adapter and list through a
 * component, and registers on the EventBus. Classify cards then arrive as a MiguCategoryDataEvent
 * and go to onCardsLoaded, which fills the adapter and wires row clicks. The chosen entry is kept
 * in selectedIndex, selectedClassifyId and the static ChannelConstants fields. A load error or an
 * empty list switches to an empty state that collapses the left column to zero width.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.MiguTvChannelPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguChannelFragment extends BaseListFragment<Card> implements IChannelPresenter.ChannelView {
    /**
     * Filled when the component injects this fragment in onCreateView; null before that.
     */
    MiguChannelClassifyAdapter adapter;
    MiguTvChannelPresenter presenter;
    ScrollableList recyclerView;
    private ChannelData channelData;
    private MiguClassify classify;
    /**
     * Handed to the presenter in onCreateView and called with the event's channel; it must be set
     * before onCreateView for the presenter to receive it.
     */
    private IChannelPresenter.UpdateListener listener;
    /**
     * Index of the chosen classify row; 0 until a click or scrollToSelectedClassify changes it.
     */
    private int selectedIndex;
    private View refreshViewContainer;
    private View classifyDivider;
    /**
     * Id of the chosen classify, kept in step with ChannelConstants.currentClassifyId.
     */
    private String selectedClassifyId;

    /**
     * Built with channel data only, so getClassify returns null and onDataLoaded starts the
     * right pane with an empty classify id.
     */
    public static MiguChannelFragment newInstance(ChannelData channelData) {
        MiguChannelFragment miguChannelFragment = new MiguChannelFragment();
        miguChannelFragment.setArguments(createArguments(channelData));
        return miguChannelFragment;
    }

    /**
     * Stores the classify too, so onDataLoaded opens the right pane on its classifyId, and
     * onCardsLoaded keeps that choice instead of taking the first card.
     */
    public static MiguChannelFragment newInstance(ChannelData channelData, MiguClassify classify) {
        MiguChannelFragment miguChannelFragment = new MiguChannelFragment();
        miguChannelFragment.setArguments(createArguments(channelData, classify));
        return miguChannelFragment;
    }

    protected static Bundle createArguments(ChannelData channelData) {
        Bundle args = new Bundle();
        // The keys channel_data and miguclassify must match getChannelData, getClassify and the
        // arguments built for the child list fragment.
        args.putSerializable("channel_data", channelData);
        return args;
    }

    protected static Bundle createArguments(ChannelData channelData, MiguClassify classify) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);
        args.putSerializable("miguclassify", classify);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        channelData = getChannelData();
        classify = getClassify();
        MiguChannelModule component = new MiguChannelModule(getContext(), channelData);
        // Injection has to come first: presenter and adapter are null until inject runs, and the
        // next lines use the presenter.
        MiguChannelComponentHolder.getInstance().createComponent(component).inject(this);
        presenter.setView(this);
        presenter.setUpdateListener(listener);
        preloadPlugin();
        // The check avoids EventBus's error on a second register of the same subscriber when the
        // view is recreated; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);
        // This new MiguClassify carries only classifyId; unlike showClassifyFragment, name and
        // tabType stay unset.
        MiguClassify classify = new MiguClassify();
        if (this.classify != null) {
            classify.classifyId = this.classify.classifyId;
            // A stored id stops onCardsLoaded from taking the first card as its default, and an
            // empty id lets it do so.
            ChannelConstants.currentClassifyId = this.classify.classifyId;
            selectedClassifyId = ChannelConstants.currentClassifyId;
        } else {
            ChannelConstants.currentClassifyId = "";
            selectedClassifyId = "";
        }
        args.putSerializable("miguclassify", classify);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of not keeping it on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.right_view_container, MiguTvChannelListFragment.newInstance(args))
                .commitAllowingStateLoss();
    }

    public ChannelData getChannelData() {
        // Expects arguments set through newInstance; if getArguments returns null, this throws.
        return (ChannelData) getArguments().getSerializable("channel_data");
    }

    public MiguClassify getClassify() {
        // Returns null for a fragment built with the one-argument newInstance.
        return (MiguClassify) getArguments().getSerializable("miguclassify");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViewContainer = view.findViewById(com.wellatro.ad.R.id.refresh_view_container);
        classifyDivider = view.findViewById(R.id.migu_classify_divider);
        // Stays hidden until onCardsLoaded receives cards.
        classifyDivider.setVisibility(View.GONE);
    }

    /**
     * 数据加载完毕
     */
    public void onCardsLoaded(final List<Card> cards) {
        // A null or empty list leaves the views unchanged; the event handlers show the empty state
        // instead.
        if (cards == null || cards.size() == 0)
            return;
        classifyDivider.setVisibility(View.VISIBLE);
        refreshView.getLoadingView().setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixes the left column at 64 dp; showEmptyState sets it back to 0.
        layoutParams.width = DensityUtil.dp2px(64.0F);
        refreshViewContainer.setLayoutParams(layoutParams);
        // Every card is cast to MiguClassify, so a card of any other type throws
        // ClassCastException here or in the click handler.
        MiguClassify firstItem = (MiguClassify) cards.get(0);
        // The first card becomes the default only while no row has been clicked and no id is
        // stored, as for a fragment built without a classify.
        if (selectedIndex == 0 && TextUtils.isEmpty(ChannelConstants.currentClassifyId)) {
            ChannelConstants.currentClassifyName = firstItem.channelClassifyName;
            ChannelConstants.currentClassifyId = firstItem.classifyId;
            selectedClassifyId = ChannelConstants.currentClassifyId;
        }
        //上报类别曝光
        reportCategoryExpose(firstItem.classifyId);
        adapter.setData(cards, false);
        // Has to follow setData, because it checks the selection against the new cards.
        scrollToSelectedClassify(cards);
        adapter.setOnItemClickListener(new MiguChannelClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewsAdapter parent, View view, int position) {
                // A click on the row already chosen does nothing, so the right pane is not
                // rebuilt.
                if (selectedIndex != position) {
                    adapter.setSelectedPosition(position);
                    selectedIndex = position;
                    // Reads from the captured cards list, which is the same list just handed to
                    // the adapter.
                    MiguClassify classify = (MiguClassify) cards.get(position);
                    ChannelConstants.currentClassifyName = classify.channelClassifyName;
                    ChannelConstants.currentClassifyId = classify.classifyId;
                    selectedClassifyId = classify.classifyId;
                    //上报类别曝光
                    reportCategoryExpose(classify.classifyId);
                    //通知子fragment更新页面数据
                    showClassifyFragment(classify);
                }
            }
        });
    }

    private void scrollToSelectedClassify(List<Card> cards) {
        // Moves the selection only when a non-empty stored id differs from the card at the
        // adapter's selected position. Example: with selected position 0, card ids A, B, C and a
        // stored id of C, the loop stops at i 2, selects that row, scrolls to it and sets
        // selectedIndex to 2; if no card matches, nothing changes.
        int position = adapter.getSelectedPosition();
        // An out-of-range selected position gives null, and the search is skipped.
        MiguClassify selectedClassify = position >= 0 && position < cards.size() ? (MiguClassify) cards.get(position) : null;
        if (selectedClassify != null && position >= 0 && !TextUtils.isEmpty(selectedClassifyId) && !TextUtils.equals(selectedClassifyId, selectedClassify.classifyId)) {
            for (int i = 0; i < cards.size(); i++) {
                MiguClassify item = (MiguClassify) cards.get(i);
                if (TextUtils.equals(item.classifyId, selectedClassifyId)) {
                    //滚动到目标item
                    adapter.setSelectedPosition(i);
                    recyclerView.smoothScrollToPosition(i);
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Copies the name, id and tabType into a new MiguClassify rather than passing the clicked
     * card, then replaces the right pane with a new list fragment built from it.
     */
    private void showClassifyFragment(MiguClassify item) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);
        MiguClassify classify = new MiguClassify();
        classify.channelClassifyName = item.channelClassifyName;
        classify.classifyId = item.classifyId;
        classify.tabType = item.tabType;
        args.putSerializable("miguclassify", classify);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.right_view_container, MiguTvChannelListFragment.newInstance(args))
                .commitAllowingStateLoss();
    }

    /**
     * 曝光
     */
    @Override
    protected void onFragmentShown() {
        super.onFragmentShown();
        // Reports exposure again for the chosen row each time the fragment is shown; the size and
        // type checks skip the report when there are no cards or the row is not a MiguClassify.
        if (!adapter.isEmpty() && adapter.getDataCount() > selectedIndex && adapter.getCard(selectedIndex) instanceof MiguClassify) {
            MiguClassify classify = (MiguClassify) adapter.getCard(selectedIndex);
            reportCategoryExpose(classify.classifyId);
        }
    }

    /**
     * 上报类别
     */
    public void reportCategoryExpose(String tvId) {
        // Sends user action 2301 for page 500 with the id under tv_cate_id, then logs an analytics
        // event.
        new UserActionReporter.ActionBuilder(2301).setPage(500)
                .addContextString("tv_cate_id", tvId).send();
        Analytics.onEvent(getContext(), "miguChannelExpose");
    }
    @Override
    public IRefreshPagePresenter<Card> getRefreshPresenter() {
        return presenter;
    }

    @Override
    public EmptyViewHelper getRefreshListView() {
        return recyclerView;
    }

    @Override
    public AdapterInterface<Card> getAdapter() {
        return adapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // This fragment disables both load-more and pull-to-refresh.
        return false;
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    @Override
    protected void onFragmentHidden() {
        // Only tells the presenter; the base onFragmentHidden is not called.
        presenter.onHide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_fragment_migu_link_layout;
    }

    public void clearCards() {
        // Emptying the adapter lets the next MiguCategoryDataEvent fill it again, because that
        // handler acts only while the adapter holds no data.
        adapter.setData(new ArrayList<Card>(), false);
    }

    private void preloadPlugin() {
        // Preloads only when the plugin is installed and not yet in use; the preload is handed to
        // BackgroundExecutor.
        if (RePlugin.isPluginInstalled("zhiboplug") && !RePlugin.isPluginUsed("zhiboplug")) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RePlugin.preload("zhiboplug");
                }
            });
        }
    }

    /**
     * 监听分类数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCategoryData(IBaseEvent event) {
        if (event instanceof MiguCategoryDataEvent) {
            // Events are handled only while the adapter is empty, so once cards are shown, later
            // category events are dropped until clearCards runs.
            if (adapter.getDataCount() <= 0) {
                List<Card> cards = ((MiguCategoryDataEvent) event).cards;
                // For an empty list the empty state is shown, and onCardsLoaded then returns
                // without changing anything.
                if (cards.isEmpty()) {
                    //缺省页
                    showEmptyState();
                }
                Channel channel = ((MiguCategoryDataEvent) event).getChannel();
                if (channel != null && listener != null && channel != null) {
                    // Passes the event's channel to the listener set through setUpdateListener.
                    listener.onUpdate(channel);
                }
                //上报类别曝光
                onCardsLoaded(cards);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMiguException(IBaseEvent event) {
        if (event instanceof LoadErrorEvent) {
            // An error switches to the empty state only when no cards are shown; cards already
            // loaded stay.
            if (adapter.getDataCount() == 0) {
                showEmptyState();
            }
        }
    }

    /**
     * The reverse of the loaded layout: it hides the divider and the loading view and collapses
     * the left column to 0 dp.
     */
    private void showEmptyState() {
        refreshView.showEmptyView();
        classifyDivider.setVisibility(View.GONE);
        refreshView.getLoadingView().setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = DensityUtil.dp2px(0.0F);
        refreshViewContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the guarded register in onCreateView, so a recreated view registers again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean isVisibleToUser() {
        // Counts as visible whenever the fragment is added, whether or not it is on screen.
        return isAdded();
    }

    @Override
    public IChannelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setUpdateListener(IChannelPresenter.UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void showTip(int tip) {

    }

    @Override
    public Context context() {
        return getContext();
    }
}
