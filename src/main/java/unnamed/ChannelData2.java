/*
 * Holds one channel entry read leniently from JSON, plus the first entry of its optional docs
 * array, and turns it into a Channel for the rest of the app.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelData2 {
    public String id;
    public String fromId;
    public String name;
    public String image;
    public String bookCount;
    public String type;
    public String summary;

	public boolean sticky;
    public String docId;
    public String docTitle;

    public int dType = -1;
    public int mType;

    public boolean flag;

    public int disableOp;


    /**
     * Copies only the channel fields, so sticky, flag and the doc fields are left behind. fromId
     * falls back to id when empty: an entry with id "12" and no fromId gets fromId "12".
     */
    public Channel toChannel() {
        Channel chl = new Channel();
        chl.id = id;
        chl.name = name;
        chl.image = image;
        chl.bookedInfo = bookCount;
        chl.type = type;
        chl.summary = summary;
        chl.disableSubscribe = disableOp;
        chl.fromId = TextUtils.isEmpty(fromId) ? id : fromId;

        return chl;
    }

    @Nullable
    public static ChannelData2 fromJson(JSONObject json) {
        if (json != null) {
            ChannelData2 ch = new ChannelData2();

            ch.id = json.optString("id");
            // A missing fromId stays null, rather than the empty string optString gives the other
            // fields.
            ch.fromId = json.optString("fromId", null);
            ch.name = json.optString("name");
            ch.image = json.optString("image");
            ch.bookCount = json.optString("bookcount");
            ch.type = json.optString("type");
            ch.summary = json.optString("summary");

			ch.sticky = json.optBoolean("sticky");
            ch.disableOp = json.optInt("disable_op", 0);

            // Only the first doc is read. When docs exists but its first item is not an object, as
            // with an empty array, the whole entry is rejected. Without docs, dType stays -1.
            JSONArray docsJSON = json.optJSONArray("docs");
            if (docsJSON != null) {
                JSONObject docJSON = docsJSON.optJSONObject(0);
                if (docJSON == null) return null;
                ch.docId = docJSON.optString("docid");
                ch.docTitle = docJSON.optString("title");
                ch.dType = docJSON.optInt("dtype");
                ch.mType = docJSON.optInt("mtype");
            }

            return ch;
        }
        return null;
    }
}
