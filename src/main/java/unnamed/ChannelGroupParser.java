package unnamed;

import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's reader of the user's channel groups: a JSON array of groups (as the login answers'
 * "user_channels" and the saved user data hold them), in order. JSON that does not read gives no
 * groups.
 */
public class ChannelGroupParser implements UserDataCache.GroupParser {

    @Override
    public LinkedList<Group> parseGroups(String groupJson) {
        LinkedList<Group> groups = new LinkedList<>();
        try {
            JSONArray array = new JSONArray(groupJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    groups.add(Group.fromJSON(object));
                }
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return groups;
    }
}
