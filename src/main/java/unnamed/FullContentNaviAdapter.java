/*
 * Builds one pager page per child item of a navigation card, choosing the fragment kind from each
 * item's template. The constructor keeps the card's children list and replaces a null list with an
 * empty one, so the list itself is never null. getItem creates one of three page kinds. A
 * vertical-list fragment is keyed by the item's action id. A channel fragment is built from the
 * item's converted channel plus app and channel ids read from the shared business module. A web
 * view fragment loads the action id as its URL. getCount, getPageTitle and getNaviItem all read
 * the same list by position.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import java.util.ArrayList;
import java.util.List;

public class FullContentNaviAdapter extends FragmentStatePagerAdapter {
    private final AppBarLayout appBarLayout;
    private List<FullContentNaviItem> naviItems;

    public FullContentNaviAdapter(FragmentManager fragmentManager, AppBarLayout appBarLayout, @NonNull FullContentNaviCard naviCard) {
        super(fragmentManager);
        naviItems = naviCard.getChildren();
        this.appBarLayout = appBarLayout;
        // With no children the adapter reports a count of 0, so the pager shows no pages and
        // getItem is not reached.
        if (naviItems == null) {
            naviItems = new ArrayList<>(0);
        }
    }

    @Override
    public Fragment getItem(int position) {
        final FullContentNaviItem item = naviItems.get(position);
        // A template matching none of the three cases below leaves this null, and that null is
        // what getItem returns.
        Fragment fragment = null;
        switch (item.template) {
            case VERTICAL:
                fragment = VerticalFragment.newInstance(VerticalData.newBuilder()
                        .setActionId(item.actionId)
                        .build());
                break;
            case CHANNEL:
                // The channel page's data comes from the item itself; the app id and channel id
                // are read from the business module singleton each time a page is built.
                final Channel channel = item.convertToChannel();
                fragment = NormalChannelFragment.newInstance(ChannelData.newBuilder()
                        .setChannel(channel)
                        .setAppId(CommonBusinessModule.getInstance().appId)
                        .setChannelId(CommonBusinessModule.getInstance().channelId)
                        .setJumpType(1)
                        .setLocation(ChannelData.Location.NAVI_CHANNEL)
                        .build());
                break;
            case URL:
                YdWebViewFragment webViewFragment = new YdWebViewFragment();
                Bundle args = new Bundle();
                // For URL items the action id is used as the address, and nested scrolling is
                // switched on through the fragment's argument bundle.
                args.putString("url", item.actionId);
                args.putBoolean("nested_scrolling_enabled", true);
                webViewFragment.setArguments(args);
                fragment = webViewFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return naviItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the item at that position, so the tab order matches the card's
        // children order.
        return naviItems.get(position).title;
    }

    public FullContentNaviItem getNaviItem(int position) {
        return naviItems.get(position);
    }
}
