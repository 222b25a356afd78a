/*
 * Hosts the stock channel. It injects its dependencies through the stock channel component and
 * leaves view building to the base class. Pull-to-refresh is switched off for this channel.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class StockChannelFragment extends BaseNormalChannelFragment {

    public StockChannelFragment() {
    }

    public static StockChannelFragment newInstance(ChannelData channelData) {
        StockChannelFragment fragment = new StockChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NetworkServiceFacade.getInstance().stockChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        // Overrides the base class answer, so this channel never offers pull-to-refresh, whatever
        // the base class decides for other channels.
        return false;
    }

}
