/*
 * Theme variant of the KuaiShou channel fragment. It injects through the KuaiShou theme component
 * instead, gives the presenter this fragment as its channel view along with a theme listener,
 * drops the record-video button, and reports itself as not standalone.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;

/**
 * 快手快频道中主题频道对应的 Fragment
 */
public class KuaishouThemeChannelFragment extends KuaiShouChannelFragment implements IThemeChannelPresenter.ThemeChannelView {
    /**
     * Read once, during injection in onCreateView. bindThemeListener must be called before that; a
     * later call does not reach the presenter, which keeps whatever value it was given, possibly
     * null.
     */
    private IThemeChannelPresenter.ThemeListener themeListener;

    public static KuaishouThemeChannelFragment newInstance(ChannelData channelData) {
        KuaishouThemeChannelFragment fragment = new KuaishouThemeChannelFragment();
        Bundle bundle = newArguments(channelData);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the parent's injection and does not set the update listener itself.
     * BaseNormalChannelFragment.onCreateView still sets it right after this runs.
     */
    @Override
    protected void getChannelName() {
        ChannelData channelData = getChannelData();
        NetworkServiceFacade.getInstance().kuaishouThemeChannelComponent(new ChannelModule(getContext(), channelData)).attach(this);

        ((KuaishouThemeChannelPresenter) presenter).setView((IChannelPresenter.ChannelView) this);
        ((KuaishouThemeChannelPresenter) presenter).setThemeListener(themeListener);
    }

    @Override
    protected void bindRecordVideoView(View view) {
        // No record video button in this channel.
    }

    @Override
    public boolean isStandaloneChannel() {
        return false;
    }

    /**
     * Only stores the listener; see the field for when it takes effect.
     */
    public void bindThemeListener(IThemeChannelPresenter.ThemeListener themeListener) {
        this.themeListener = themeListener;
    }

}
