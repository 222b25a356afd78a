/*
 * Channel fragment that builds its own dependency graph whenever its view is created and injects
 * itself before the base class creates the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelFragment extends BaseNormalChannelFragment {

    /**
     * The channel data goes into the fragment arguments rather than a field.
     */
    public static ChannelFragment newInstance(ChannelData channelData) {
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each onCreateView builds a fresh component, so the DoubleCheck singletons last for one
        // view creation. Injection runs before super.onCreateView, so the injected fields are
        // already set when the base class builds the view.
        DaggerChannelComponent.builder().setAppModule(new ChannelModule(getContext(), getChannelData())).build().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
