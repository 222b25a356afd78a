/*
 * Routes a card action either to a bottom tab of the home screen or to a channel. When the
 * payload's tab names a known tab that BottomTabManager holds, handle switches to it in place if
 * the bound context is the home activity, or launches the home activity on that tab from another
 * Activity. Any other tab value falls back to opening a channel by the payload's fromId. bind must
 * run first, because handle reads the context it stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class BottomTabAction implements ActionHandler<BottomTabAction.BottomTabData> {

    private Context context;

    @Override
    public void handle(ActionRequest<BottomTabData> request) {
        if (request != null) {
            BottomTabData data = request.getData();

            // The tab path is taken only when the parsed type is not NONE and the manager returns
            // a tab for it; otherwise control falls to the channel branch.
            BottomTabType type = BottomTabType.fromString(data.tab);
            if (type != BottomTabType.NONE && BottomTabManager.getInstance().getTab(type) != null) {
                // If the context is neither the home activity nor an Activity, this branch does
                // nothing.
                if (context instanceof NavibarHomeActivity) {
                    ((NavibarHomeActivity) context).switchToBottomTabWith(BottomTabType.fromString(data.tab));
                    LogUtils.logDebug("BottomTabAction", "switchToBottomTabWith: data.tab=" + data.tab);
                } else if (context instanceof Activity) {
                    NavibarHomeActivity.launchToTab((Activity) context, BottomTabType.fromString(data.tab));
                    LogUtils.logDebug("BottomTabAction", "launchToTab: data.tab=" + data.tab);
                }
            } else {
                Channel channel = new Channel();
                channel.fromId = data.fromId;
                // A bare Channel holding only fromId is used, unless the manager holds a channel
                // with that fromId, which then replaces it.
                if (ChannelManager.getInstance().contains(channel)) {
                    Channel channel2 = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                    if (null != channel2) {
                        channel = channel2;
                    }
                }
                // The context is cast directly to Activity here, so the bound context must be one.
                ChannelNavigator.openChannelByTab((android.app.Activity) context, channel, "");
            }
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class BottomTabData implements ActionData {
        public String tab;
        public String fromId;
    }
}
