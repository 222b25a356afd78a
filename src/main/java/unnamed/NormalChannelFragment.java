/*
 * Plain channel fragment. It only injects its dependencies for the given channel and otherwise
 * relies on its base classes.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * 基础频道，几乎不需要做定制化需求。
 */
public class NormalChannelFragment extends BaseNormalChannelFragment {

    /**
     * Packs channelData into the arguments bundle through newArguments.
     */
    public static NormalChannelFragment newInstance(ChannelData channelData) {
        NormalChannelFragment fragment = new NormalChannelFragment();
        Bundle bundle = newArguments(channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super.onCreateView, so the page is injected before the
        // base class sets the update listener and builds the view.
        getChannelName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Returns nothing. It builds the normal-channel injector from this fragment's context and
     * channel data and attaches the fragment, which fills presenter before the base class uses it.
     */
    private void getChannelName() {
        ChannelData channelData = getChannelData();
        NetworkServiceFacade.getInstance().
                normalChannelFragmentInjector(new ChannelModule(getContext(), channelData)).attach(this);
    }

}
