package unnamed;

import android.support.v4.app.Fragment;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

/**
 * Makes the page of a navi item: a channel feed for the items that stand for a channel (CHANNEL
 * and VERTICAL templates), none (null) for the others, which the pager then leaves out.
 */
public final class NaviFragmentFactory {

    private NaviFragmentFactory() {
    }

    /**
     * isFirstLoad, isSecondLoad, pageKey and pageListener describe the page that holds the pager;
     * the channel page loads on its own, so they do not change it.
     */
    public static Fragment createFragment(FullContentNaviItem item, boolean isFirstLoad, boolean isSecondLoad,
                                          String pageKey, ProfileItemData pageListener) {
        if (item == null || (item.template != FullContentNaviItem.TEMPLATE.CHANNEL
                && item.template != FullContentNaviItem.TEMPLATE.VERTICAL)) {
            return null;
        }
        ChannelData channelData = ChannelData.newBuilder()
                .setChannel(item.convertToChannel())
                .build();
        return ChannelFragment.newInstance(channelData);
    }
}
