/*
 * Parses the channel page response into the selected id, the categories and the channel list, with
 * a different strictness for each part.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPageData {
    public LinkedList<CategoryData> categories = new LinkedList<>();
    public LinkedList<Channel> channels = new LinkedList<>();
    public String selectedId;


    @Nullable
    public static ChannelPageData fromJson(JSONObject json) {
        if (json != null) {
            ChannelPageData data = new ChannelPageData();
            // Get selected category
            try {
                // Without a "selected" string the page is rejected.
                data.selectedId = json.getString("selected");
            } catch (JSONException e) {
                return null;
            }
            // parse categories
            try {
                // A missing categories array or a non-object item rejects the whole page, while a
                // category that CategoryData rejects is only skipped.
                JSONArray categories = json.getJSONArray("categories");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject ctgJson = categories.getJSONObject(i);
                    CategoryData ctg = CategoryData.fromJson(ctgJson);
                    if (ctg != null) {
                        data.categories.add(ctg);
                    }
                }
            } catch (JSONException e) {
                return null;
            }

            // parse channels
            try {
                // Channels are optional: a missing array or a bad item stops the loop, the
                // channels already added are kept, and the page is still returned. Items for which
                // Channel.fromJSON gives null are skipped.
                JSONArray channels = json.getJSONArray("channels");
                for (int i = 0; i < channels.length(); i++) {
                    JSONObject chJSON = channels.getJSONObject(i);
                    Channel ch = Channel.fromJSON(chJSON);
                    if (ch == null) continue;
                    data.channels.add(ch);
                }
            } catch (JSONException ignore) {

            }

            return data;
        }
        return null;
    }
}
