/*
 * Parses a channel action's JSON into GroupAction.GroupData for GroupAction.
 */
package unnamed;

import org.json.JSONObject;

public class ChannelAction implements ActionRequest {

    private JSONObject json;

    @Override
    public ActionData getData() {
        return parseChannelParams();
    }

    public ChannelAction(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    /**
     * A null JSON yields an empty GroupData with no fields set. Missing string keys become ""
     * through optString, and a missing "create" gives openGroup false.
     */
    public GroupAction.GroupData parseChannelParams() {
        GroupAction.GroupData groupData = new GroupAction.GroupData();
        if (json != null) {
            groupData.channelId = json.optString("from_id");
            groupData.name = json.optString("channel_name");
            groupData.openGroup = json.optBoolean("create", false);
            groupData.groupId = json.optString("group_from_id");
        }
        return groupData;
    }
}
