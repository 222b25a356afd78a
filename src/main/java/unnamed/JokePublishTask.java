package unnamed;

import android.net.Uri;

import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Publishes a joke: its text and its uploaded pictures, signed with the upload token of those
 * pictures. The server's answer (code, reason) is read by the caller through the task's results.
 */
public class JokePublishTask extends ApiTask {

    public JokePublishTask(String uploadToken, TaskCallback callback) {
        super(callback);
        request = new ApiRequest("ugc/publish-joke");
        request.setMethod("POST");
        request.putParam("upload_token", uploadToken);
        name = "publish-joke";
    }

    /**
     * The text and the pictures of the joke; each picture is sent with its uploaded address
     * (content) and its place (index).
     */
    public void init(String content, List<TuWenPublishData> items) {
        request.putParam("content", Uri.encode(content));
        if (items != null) {
            JSONArray array = new JSONArray();
            for (TuWenPublishData item : items) {
                JSONObject json = new JSONObject();
                try {
                    json.put("content", item.content);
                    json.put("caption", item.caption);
                    json.put("index", item.index);
                } catch (JSONException ignored) {
                    // put with a String key never fails here.
                }
                array.put(json);
            }
            request.putParam("items", Uri.encode(array.toString()));
        }
    }
}
