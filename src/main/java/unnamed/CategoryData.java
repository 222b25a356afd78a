/*
 * Builds a category from one JSON object for the channel page. id and image are required: a
 * missing one makes getString throw, and fromJson returns null. name comes from "name", or from
 * "text" when that is empty. channels starts empty and is not filled here.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryData {
    public String id;
    public String name;
    public String image;

    public List<Channel> channels = new LinkedList<>();

    @Nullable
    public static CategoryData fromJson(JSONObject json) {
        if (json != null) {
            CategoryData category = new CategoryData();
            try {
                category.id = json.getString("id");
                category.name = JsonHelper.getString(json, "name");
                if(TextUtils.isEmpty(category.name)) {
                    category.name = JsonHelper.getString(json, "text");
                }
                category.image = json.getString("image");
            } catch (JSONException e) {
                return null;
            }
            return category;
        }
        return null;
    }
}
