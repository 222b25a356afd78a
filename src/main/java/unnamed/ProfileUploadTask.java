/*
 * Uploads a profile picture as the multipart field pic, and counts the answer as a success only
 * when status is "success" and profile_url is non-empty; that URL then becomes the result. The
 * endpoint is user/upload-profile, under a base taken from a system property or a fixed default.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONObject;

public class ProfileUploadTask extends UploadTask {

    private static final String tag = ProfileUploadTask.class.getSimpleName();

    public ProfileUploadTask(String uri, String fileName, long fileSize, UploadListener listener) {
        super(Uri.fromFile(new File(uri)), fileName, fileSize, "pic", listener);
        this.name = "update-info";
    }

    @Override
    protected String parseResult(JSONObject json) {
        return json.optString("profile_url");
    }

    @Override
    protected boolean isSuccess(JSONObject json) {
        boolean success = false;
        if (json != null) {
            String message = json.optString("status");
            String profileUrl = json.optString("profile_url");
            if (!TextUtils.isEmpty(profileUrl) && !TextUtils.isEmpty(message) && "success".equals(message)) {
                success = true;
            }
        }
        return success;
    }

    @Override
    protected String getUrl() {
        // The base must end with a slash, as the default does, for the path to join correctly.
        return System.getProperty("wellatro.api.base", "https://a1.news-api.example/Website/") + "user/upload-profile";
    }
}
