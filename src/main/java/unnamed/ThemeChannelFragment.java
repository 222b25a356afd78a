/*
 * Hosts a theme channel and also acts as the ThemeView for the theme presenter. An update listener
 * set from outside is stored and then passed to the ThemeChannelPresenter during view creation.
 * That happens after injection through the theme component and before the base class builds the
 * view. The page report info is built from the presenter's source type, and the channel reports
 * itself as not enabled by default.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;

public class ThemeChannelFragment extends BaseNormalChannelFragment implements IThemeChannelPresenter.ThemeView {
    /**
     * Read only in onCreateView, so a listener set after the view exists reaches the presenter
     * only when the view is next created.
     */
    private IThemeChannelPresenter.UpdateListener updateListener;

    public ThemeChannelFragment() {
    }

    public static ThemeChannelFragment newInstance(ChannelData channelData) {
        ThemeChannelFragment fragment = new ThemeChannelFragment();
        fragment.setArguments(newArguments(channelData));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NetworkServiceFacade.getInstance().themeAndKuaiShouChannelComponent(new ChannelModule(getContext(), getChannelData())).inject(this);
        ((ThemeChannelPresenter) presenter).setUpdateListener(updateListener);
        // Needs the injected presenter, so it must stay after the injection line; it assigns
        // viewInfo before the base class builds the view.
        viewInfo = PageReportElement.forChannel(presenter.getSourceType()).build();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setUpdateListener(IThemeChannelPresenter.UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public boolean isEnabledByDefault() {
        // Overrides the base class default with false.
        return false;
    }
}
