/*
 * Hosts the real estate channel. Each time the view is created, it injects dependencies through
 * the real estate component, attaches itself to the RealEstateChannelPresenter, and only then lets
 * the base class build the view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.realestate.RealEstateChannelPresenter;

public class RealEstateChannelFragment extends BaseNormalChannelFragment {

    public RealEstateChannelFragment() {
    }

    public static RealEstateChannelFragment newInstance(ChannelData channelData) {
        RealEstateChannelFragment fragment = new RealEstateChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first: the next line casts the injected presenter to
        // RealEstateChannelPresenter, which fails if the component supplies another presenter
        // type.
        NetworkServiceFacade.getInstance().realEstateChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        ((RealEstateChannelPresenter) presenter).attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
