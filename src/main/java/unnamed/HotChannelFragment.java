/*
 * Fragment for the hot channel list that adds a like-popular bubble and button to the base channel
 * fragment. onCreateView injects dependencies through a component built from the channel data and
 * casts the injected presenter to HotChannelPresenter. It wires this fragment and the stored
 * presenter listener into the presenter before the base class inflates the layout, then looks up
 * the bubble and button in that layout. The public show and update methods act on those two views.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

@NBSInstrumented
public class HotChannelFragment extends BaseChannelFragment implements View.OnClickListener {
    private HotChannelPresenter.PresenterListener presenterListener;
    private HotChannelPresenter presenter3;
    private LikePopularBubble likePopularBubble;
    private View likePopularButton;

    /**
     * Channel data travels in the arguments bundle, so it is kept when the fragment is recreated.
     */
    public static Fragment newInstance(ChannelData channelData) {
        HotChannelFragment fragment = new HotChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChannelModule channelModule = new ChannelModule(getContext(), getChannelData());
        NetworkServiceFacade.getInstance().hotChannelComponent(channelModule).inject(this);
        // inject must run first: it sets the inherited presenter field, which this cast requires
        // to be a HotChannelPresenter.
        presenter3 = (HotChannelPresenter) presenter;
        presenter3.setUpdateListener(this);
        // The listener is passed here, so setPresenterListener must be called before onCreateView,
        // or the presenter gets null.
        presenter3.setPresenterListener(presenterListener);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are looked up after super.onCreateView inflates the layout, so showBubble,
        // updateBubble and showLikePopularButton need onCreateView to have run first.
        likePopularBubble = (LikePopularBubble) view.findViewById(R.id.like_popular);
        likePopularButton = view.findViewById(R.id.like_popular_button);
        likePopularButton.setOnClickListener(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hot_channel_fragment;
    }


    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        IRefreshFooterPresenter.FooterView footer = super.createRefreshFooter();
        // The loading text is set only when the base class returns a footer; a null footer is
        // passed through.
        if (footer != null) footer.setLoadingText(R.string.list_load_editor_topic);
        return footer;
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the click handling.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.like_popular_button:
                presenter3.onLikePopularClick(getActivity());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setPresenterListener(HotChannelPresenter.PresenterListener presenterListener) {
        this.presenterListener = presenterListener;
    }

    public void showBubble(String text, String avatarUrl, int effectId, boolean isNoFooter) {
        likePopularBubble.show(text, avatarUrl, null, null, effectId, isNoFooter);
    }

    public void updateBubble(int effectId, boolean isNoFooter) {
        likePopularBubble.update(effectId, isNoFooter);
    }

    public void showLikePopularButton() {
        likePopularButton.setVisibility(View.VISIBLE);
    }
}
