/*
 * Sends user feedback as a form-encoded POST to proxy/feedback, and can also store the same
 * request for later delivery. Callers set the text, e-mail and optional document and channel ids
 * through the setters before the task runs. buildBody reads those fields and the current account's
 * userId each time it is called, so writeRequestBody and saveLocally each build the body from the
 * state at their own call. requestBody keeps the last body written to the stream.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class FeedbackTask extends ApiTask {
    String feedback;
    String username;
    String docId;
    String channelId;
    String requestBody;

    public FeedbackTask(TaskCallback callback) {
        super(callback);
        request = new ApiRequest("proxy/feedback");
        name = "feedback";
        request.setMethod("POST");
        request.setCacheEnabled(true);
        hasBody = true;
        shouldSaveLocally = true;
    }

    public void setFeedback(String feedbackInfo, String userEmail) {
        feedback = feedbackInfo;
        username = userEmail;
    }

    public void setDocIdAndChannelId(String docId, String channelId) {
        this.docId = docId;
        this.channelId = channelId;
    }

    @Override
    protected int writeRequestBody(OutputStream stream) {
        // The body is built here rather than in the setters, so setter calls made at any point
        // before the write are included.
        requestBody = buildBody();
        return writeBytes(stream, requestBody.getBytes());
    }

    /**
     * Feedback and username are URL-encoded; other values are appended exactly as set. Unset
     * feedback or username fields appear as the text "null". docid and channel_id are sent only
     * when non-empty.
     */
    private String buildBody() {
        StringBuilder body = new StringBuilder();
        // Example: feedback "a b" and username "x@y" give feedback=a+b&username=x%40y, since
        // URLEncoder turns spaces into + and @ into %40.
        body.append("feedback=").append(encode(feedback));
        body.append("&username=").append(encode(username));
        HipuAccount acc = GlobalDataCache.getInstance().getAccount();
        body.append("&userid=").append(acc.userId);
        if (!TextUtils.isEmpty(docId)) {
            body.append("&docid=").append(docId);
        }
        if (!TextUtils.isEmpty(channelId)) {
            body.append("&channel_id=").append(channelId);
        }
        body.append("&source=").append("android" + ChannelUtils.getExtraInfo());
        body.append("&appid=").append("yddk");
        return body.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Only reached if the runtime lacks UTF-8; the value is then sent unencoded.
            return String.valueOf(value);
        }
    }

    @Override
    protected void handleResponse(JSONObject json) {
        LogWrapper.logError("feedback", "feedback response:" + json);
    }

    @Override
    protected void saveLocally() {
        // Stores the request URL and a freshly built body under the proxy/feedback path, so the
        // saved body reflects the fields as they are at this call.
        if (shouldSaveLocally) {
            String url = request.buildUrl();
            String body = buildBody();
            HipuDBUtil.saveRequest("proxy/feedback", url, body, false);
        }
    }
}
