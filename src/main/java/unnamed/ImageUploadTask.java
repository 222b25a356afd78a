package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uploads an image under form field "upfile".
 */
public class ImageUploadTask extends UploadTask {
    private JSONObject successResponse;

    public ImageUploadTask(String uri, String fileName, long fileSize, UploadListener listener) {
        super(Uri.fromFile(new File(uri)), fileName, fileSize, "upfile", listener);
        this.name = "upload";
    }

    /**
     * An upload of a post's picture, signed with the post's upload token.
     */
    public ImageUploadTask(Uri uri, String fileName, long fileSize, String uploadToken, UploadListener listener) {
        super(uri, fileName, fileSize, "upfile", listener);
        this.name = "upload";
        if (uploadToken != null) {
            params.put("upload_token", uploadToken);
        }
    }

    /**
     * The uploaded picture as a post item: its address (content) and the server's answer
     * (extraJson). Null before a successful answer.
     */
    public List<TuWenPublishData> getResults() {
        if (successResponse == null) {
            return null;
        }
        TuWenPublishData data = new TuWenPublishData();
        data.content = result;
        data.extraJson = successResponse;
        List<TuWenPublishData> results = new ArrayList<>();
        results.add(data);
        return results;
    }

    @Override
    protected String getUrl() {
        return uploadUrl("uploadimage");
    }

    /**
     * The media platform's upload address for the action. Its host follows the API's (the system
     * property wellatro.api.base) when that is set.
     */
    public static String uploadUrl(String action) {
        String api = System.getProperty("wellatro.api.base");
        if (api != null) {
            Uri base = Uri.parse(api);
            return base.getScheme() + "://" + base.getEncodedAuthority() + "/upload?action=" + action;
        }
        return CommonBusinessModule.getInstance().isTestEnv() ? "http://mpdevtest.media-platform.example:3090/upload?action=" + action
                : "https://mp.media-platform.example/upload?action=" + action;
    }

    @Override
    protected String parseResult(JSONObject json) {
        successResponse = json;
        return json.optString("url");
    }

    @Override
    protected boolean isSuccess(JSONObject json) {
        // Both conditions are required: status must equal "success" and url must be non-empty.
        boolean success = false;
        if (json != null) {
            String message = json.optString("status");
            String url = json.optString("url");
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(message) && "success".equals(message)) {
                success = true;
            }
        }
        return success;
    }
}
