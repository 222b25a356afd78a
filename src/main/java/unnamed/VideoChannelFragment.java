/*
 * Hosts the video channel. Each time the view is created, it injects dependencies through the
 * video component, attaches itself to the VideoChannelPresenter, and then lets the base class
 * build the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;

public class VideoChannelFragment extends BaseNormalChannelFragment {

    public VideoChannelFragment() {
    }

    public static VideoChannelFragment newInstance(ChannelData channelData) {
        VideoChannelFragment fragment = new VideoChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must come before the cast on the next line, which assumes the component
        // supplied a VideoChannelPresenter.
        NetworkServiceFacade.getInstance().videoChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        ((VideoChannelPresenter) presenter).attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
