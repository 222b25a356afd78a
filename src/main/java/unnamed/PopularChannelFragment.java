/*
 * Hosts the popular channel list. newInstance packs ChannelData into the arguments. onCreateView
 * injects the fragment's fields, binds the presenter to the fragment and, when the silent-play
 * experiment is on, attaches a scroll listener that starts one video card when scrolling settles.
 * The base class then builds the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularChannelPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public class PopularChannelFragment extends BaseChannelFragment {

    /**
     * Packs channelData through newArguments so that getChannelData can read it back in
     * onCreateView.
     */
    public static Fragment newInstance(ChannelData channelData) {
        PopularChannelFragment fragment = new PopularChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    /**
     * Builds a ChannelModule from the context and channel data and injects through the Dagger
     * component. It then binds the presenter's view and adds the autoplay listener to
     * recyclerView, all before the base class creates the view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 注入热门频道依赖
        ChannelModule channelModule = new ChannelModule(getContext(), getChannelData());

        // Must run before presenter and recyclerView are used below and before
        // super.onCreateView. The cast that follows throws a ClassCastException if presenter is
        // not a PopularChannelPresenter.
        DaggerAccountModuleComp.builder().channelModule(channelModule).injectMembers(this);

        ((PopularChannelPresenter) presenter).setView(this);

        // 添加播放控制器
        addVideoLiveScrollListener(recyclerView);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns null, so this fragment supplies no refresh header of its own.
     */
    @Override
    public IRefreshHeaderPresenter.RefreshHeaderView createRefreshHeader() {
        return null;
    }

    private void addVideoLiveScrollListener(ScrollableList scrollableList) {
        // The experiment is checked once, when the view is created; if silent play is off, the
        // list gets no autoplay listener at all.
        if (ExperimentManager.getInstance().getExperiment(HomepageSilentPlayExperiment.class).isSilentPlay()) {
            scrollableList.addScrollListener(new ScrollableList.ScrollListener() {
                @Override
                public void onScrolled(final ScrollableList recyclerView, int dx, int dy, int scrollStateChangedX, int scrollStateChangedY, int scrollX) {
                }

                @Override
                public void onScrollStateChanged(final ScrollableList recyclerView, int newState) {
                    // Acts only when the new state is 0. It then walks children from the top and
                    // starts the first video that is at least half on screen.
                    if (newState == 0) {
                        for(int i = 0; i < recyclerView.getChildCount(); ++i) {
                            View child = recyclerView.getChildAt(i);
                            boolean visiblePercentMeetsOnePointFive;
                            int thresholdOffset;
                            // VideoLiveBaseCardView children are tested directly; other children
                            // are tested through their view holder when the list is a
                            // RecyclerView.
                            if (child instanceof VideoLiveBaseCardView) {
                                thresholdOffset = 0 - child.getTop();
                                // Example, halving with >> 1: height 400 gives 200. Top -150 gives
                                // offset 150, below 200, so the bottom is checked. Bottom 250 in
                                // an 800-high list gives -550, also below 200, so the flag is
                                // false and the card plays. Top -250 gives 250, which reaches 200,
                                // so the flag is true and the loop moves on.
                                if (thresholdOffset >= child.getHeight() >> 1) {
                                    visiblePercentMeetsOnePointFive = true;
                                } else {
                                    // Uses the outer scrollableList's view height, not the
                                    // callback's argument.
                                    thresholdOffset = child.getBottom() - scrollableList.getView().getHeight();
                                    visiblePercentMeetsOnePointFive = thresholdOffset >= child.getHeight() >> 1;
                                }

                                if (!visiblePercentMeetsOnePointFive) {
                                    ((VideoLiveBaseCardView)child).autoPlayIfAllowed();
                                    // Stopping here starts at most one video per settle, the
                                    // topmost that qualifies.
                                    break;
                                }
                            } else if (recyclerView instanceof RecyclerView && ((RecyclerView) recyclerView).getChildViewHolder(child) instanceof VideoLiveBaseViewHolder) {
                                VideoLiveBaseViewHolder holder = (VideoLiveBaseViewHolder) ((RecyclerView) recyclerView).getChildViewHolder(child);
                                thresholdOffset = 0 - child.getTop();
                                if (thresholdOffset >= child.getHeight() >> 1) {
                                    visiblePercentMeetsOnePointFive = true;
                                } else {
                                    thresholdOffset = child.getBottom() - scrollableList.getView().getHeight();
                                    visiblePercentMeetsOnePointFive = thresholdOffset >= child.getHeight() >> 1;
                                }
                                if (!visiblePercentMeetsOnePointFive) {
                                    holder.autoPlayIfAllowed();
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
