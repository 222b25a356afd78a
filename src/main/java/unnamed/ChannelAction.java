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

    public ChannelActionHandler.GroupData parseChannelParams() {
        ChannelActionHandler.GroupData groupData = new ChannelActionHandler.GroupData();
        if (json != null) {
            groupData.channelId = json.optString("from_id");
            groupData.name = json.optString("channel_name");
            groupData.openGroup = json.optBoolean("create", false);
            groupData.groupId = json.optString("group_from_id");
        }
        return groupData;
    }
}
