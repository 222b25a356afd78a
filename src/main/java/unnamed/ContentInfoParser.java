/*
 * Maps one JSON document onto a ContentInfo, filling its title, count, featured flag and source,
 * and its extras when the document has them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a {@link ContentInfo} from a "contents/content" answer: the first document of
 * "documents" (or the answer itself when it has none).
 */
public class ContentInfoParser {

    public ContentInfo parse(JSONObject json) {
        JSONObject doc = json;
        JSONArray documents = json.optJSONArray("documents");
        // If the array is missing or empty, or its first element is not an object, the fields are
        // read from the top-level answer instead.
        if (documents != null && documents.length() > 0 && documents.optJSONObject(0) != null) {
            doc = documents.optJSONObject(0);
        }
        ContentInfo info = new ContentInfo();
        info.title = doc.optString("title");
        // The opt readers never throw on a missing key: title becomes "", count 0 and featured
        // false.
        info.count = doc.optInt("count");
        info.featured = doc.optBoolean("featured");
        info.source = new ContentInfo.Source();
        info.source.name = doc.optString("source");
        info.source.url = doc.optString("url");
        // info.extras is assigned only when the document carries an "extras" object.
        JSONObject extras = doc.optJSONObject("extras");
        if (extras != null) {
            info.extras = new ContentInfo.Extras();
            info.extras.date = extras.optString("date");
            info.extras.image = extras.optString("image");
            info.extras.link = extras.optString("link");
            info.extras.summary = extras.optString("summary");
            info.extras.headline = extras.optString("headline");
        }
        return info;
    }
}
