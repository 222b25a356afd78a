package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Uploads an image under form field "upfile".
 */
public class ImageUploadTask extends UploadTask {

    public ImageUploadTask(String uri, String fileName, long fileSize, UploadListener listener) {
        super(Uri.fromFile(new File(uri)), fileName, fileSize, "upfile", listener);
        this.taskName = "upload";
    }

    @Override
    protected String getUrl() {
        return CommonBusinessModule.getInstance().isTestEnv() ? "http://mpdevtest.media-platform.example:3090/upload?action=uploadimage"
                : "https://mp.media-platform.example/upload?action=uploadimage";
    }

    @Override
    protected String parseResult(JSONObject json) {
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
