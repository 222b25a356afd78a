/*
 * Chooses the pull-to-refresh header for the popular channel and installs it on
 * PopularRefreshPresenter. The constructor builds an ad header only when cached PTR configs exist
 * for the channel's fromId, and always builds a festival header, wiring each view and presenter
 * both ways. updateRefreshHeader then picks the ad header if present, else the festival one, and
 * pushes it only when it changes.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.FestivalRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.FestivalRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import java.util.List;

public class PopularRefreshHeaderManager {
    private PopularRefreshPresenter refreshPresenter;
    /**
     * Null until the first updateRefreshHeader, so that first call always installs a header.
     */
    private IRefreshHeaderPresenter.RefreshHeaderView activeHeader;
    /**
     * Stays null when no PTR configs were cached for the channel.
     */
    private AdChannelRefreshHeader adHeader;
    private FestivalRefreshHeader festivalHeader;
    /**
     * Set only in the constructor, so the choice in updateRefreshHeader is the same on every call.
     */
    private List<PTRConfig> adConfigs;

    public PopularRefreshHeaderManager(PopularRefreshPresenter refreshPresenter, ChannelData channelData, Context context) {
        this.refreshPresenter = refreshPresenter;

        // 初始化广告刷新头
        adConfigs = CacheStore.getPtrConfigs(channelData.channel.fromId);
        // An empty or absent config list skips the ad header entirely and leaves adHeader null.
        if (!ListUtil.isEmpty(adConfigs)) {
             adHeader = new AdChannelRefreshHeader(context);
             AdRefreshHeaderPresenter adRefreshHeaderPresenter = new AdRefreshHeaderPresenter(AdRefreshDataFactory.create(channelData, adConfigs));
             adHeader.setPresenter(adRefreshHeaderPresenter);
             adRefreshHeaderPresenter.setView(adHeader);
        }

        // 初始化节日背景刷新头
        festivalHeader = new FestivalRefreshHeader(context);
        FestivalRefreshHeaderPresenter festivalRefreshHeaderPresenter = FestivalRefreshHeaderPresenter.create();
        festivalRefreshHeaderPresenter.setView(festivalHeader);
        festivalHeader.setPresenter(festivalRefreshHeaderPresenter);
    }

    public void updateRefreshHeader() {
        ColorfulFrameRefreshHeader targetHeader;
        // Example: with two cached configs the ad header wins; with none, adHeader is null and the
        // festival header is used.
        if (adHeader != null && !ListUtil.isEmpty(adConfigs)) {
            targetHeader = adHeader;
        } else {
            targetHeader = festivalHeader;
        }
        // Compares by identity, so repeated calls with the same choice skip setRefreshHeader.
        if (activeHeader != targetHeader) {
            activeHeader = targetHeader;
            refreshPresenter.setRefreshHeader(activeHeader);
        }
    }
}
