/*
 * Hosts a plain news channel. It injects its dependencies through the plain channel component,
 * which is built from a ChannelModule holding the context and channel data. All view building is
 * left to the base class, and no view is attached to the presenter here.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class PlainChannelFragment extends BaseNormalChannelFragment {
    public PlainChannelFragment() {
    }

    /**
     * Passes the channel data through the fragment arguments via newArguments, so the empty
     * constructor is enough when the system recreates the fragment.
     */
    public static PlainChannelFragment newInstance(ChannelData channelData) {
        PlainChannelFragment fragment = new PlainChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NetworkServiceFacade.getInstance().plainChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
