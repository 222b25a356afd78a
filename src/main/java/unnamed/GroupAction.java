/*
 * Opens a group's channel, or subscribes to it, from a card action. handle first looks up a Group
 * by groupId in the user's cached data, then by channelId in the repository. It then subscribes,
 * switches the current group channel in place, or opens the channel as a tab. bind stores the
 * context that handle needs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class GroupAction implements ActionHandler<GroupAction.GroupData> {

    private Context context;

    @Override
    public void handle(ActionRequest<GroupData> request) {
        if (request != null) {
            GroupData data = request.getData();
            String channelId = data.channelId;
            Group group = null;
            // An empty groupId skips the user-data lookup, and a null result from both lookups
            // leaves group null.
            if (!TextUtils.isEmpty(data.groupId)) {
                group = GlobalDataCache.getInstance().getUserData().getGroupById(data.groupId);
            }
            if (null == group) {
                group = GroupRepository.getGroup(channelId);
            }
            if (data.openGroup) {
                // If no group was resolved, the fixed from id "g181" is used.
                ChannelNavigator.subscribeToChannel(group != null ? group.fromId : "g181", channelId);
            } else {
                // The in-place switch needs a group whose fromId equals the module's current
                // channelId and a home-activity host; otherwise the channel opens as a new tab.
                if (null != group
                        && TextUtils.equals(group.fromId, CommonBusinessModule.getInstance().channelId)
                        && context instanceof NavibarHomeActivity) {
                    // The override is set before the change is announced, so the notification
                    // follows the new mapping.
                    GroupChannelStore.getInstance().setOverrideFromId(group.fromId, channelId);
                    GroupChannelStore.getInstance().notifyChange(CommonBusinessModule.getInstance().channelId);
                } else {
                    Channel channel = new Channel();
                    channel.fromId = channelId;
                    channel.name = data.name;
                    // For this one channel id, a fixed name, the video_waterfall type and
                    // subscribability replace the payload's name.
                    if (TextUtils.equals("v33616", channelId)) {
                        channel.name = "\u5c0f\u89c6\u9891";
                        channel.type = "video_waterfall";
                        channel.setCanSubscribe();
                    }
                    // The context is cast to Activity here, so it must be one.
                    ChannelNavigator.openChannelByTab((Activity) context, channel, "");
                }
            }
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class GroupData implements ActionData {
        public String channelId;
        public String groupId;
        public boolean openGroup;
        public String name;
    }
}
