/*
 * Hosts a single normal channel. After injection it hands itself to the
 * SingleNormalChannelPresenter as its ChannelView, lets the base class build the view, and then
 * installs a pre-pull animation listener on refreshView. The listener is set only after the base
 * class has built the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import com.wellatro.thor.presentation.RefreshView;

public class SingleNormalChannelFragment extends BaseNormalChannelFragment {
    private RefreshView.BeforePullAnimationTriggerListener beforePullAnimationTriggerListener;

    public SingleNormalChannelFragment() {
    }

    public static SingleNormalChannelFragment newInstance(ChannelData channelData) {
        SingleNormalChannelFragment fragment = new SingleNormalChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NetworkServiceFacade.getInstance().singleNormalChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        ((SingleNormalChannelPresenter) presenter).setView((IChannelPresenter.ChannelView) this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The listener stored in the field goes to refreshView each time the view is created, and
        // the view built by the base class is returned unchanged.
        refreshView.setBeforePullAnimationTriggerListener(beforePullAnimationTriggerListener);
        return view;
    }
}
