package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One item of an order and how many of it: an album ("album" + album id) or a track
 * ("track" + album id + "-" + track id).
 */
public class ResourceCount {
    public final String resourceId;
    public final int count;

    public ResourceCount(String resourceId, int count) {
        this.resourceId = resourceId;
        this.count = count;
    }

    /** The items as JSON text: [{"resource_id": ..., "count": ...}, ...]. */
    public static String toJsonArray(List<? extends ResourceCount> resources) {
        JSONArray array = new JSONArray();
        for (ResourceCount resource : resources) {
            JSONObject item = new JSONObject();
            try {
                item.put("resource_id", resource.resourceId);
                item.put("count", resource.count);
            } catch (JSONException e) {
                LogUtils.logThrowable(e);
            }
            array.put(item);
        }
        return array.toString();
    }
}
