/*
 * The three steps run as a chain of callbacks: start asks for the token, the token task's callback
 * calls upload, and the uploader's success callback calls publish. Each failure path calls end
 * with false and stops the chain; only publish can report true. The decoded token is carried along
 * to both the uploader and the post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.ugc.upload.UgcVideoUploader;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The upload of a short video post: an upload token (user/token), the video's file to the media
 * platform (UgcVideoUploader), then the post itself (DuanneirongPublishTask: the title, the
 * video's address, the place and the topics). Its answer, the published card as JSON, is known
 * once the upload has ended; before that it is null.
 */
public class UploadLittleVideoTask {
    /** Told on the main thread whether the video was published. */
    public interface Listener {
        void onEnd(boolean success);
    }

    private final PublishVideoInfo videoInfo;
    private final UgcVideoUploader uploader = new UgcVideoUploader();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Written in the publish task's callback just before end is posted, so a Listener that reads
     * getJson in onEnd sees the card. It stays null when the chain ends before publishing.
     */
    private JSONObject json;

    public UploadLittleVideoTask(PublishVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public JSONObject getJson() {
        return json;
    }

    public void start(final Listener listener) {
        new TokenTask(new TaskCallback() {
            @Override
            public void onComplete(BaseTask task) {
                TokenTask tokenTask = (TokenTask) task;
                // The token arrives URL-safe Base64 encoded as "<token>__<expiry>".
                String token = tokenTask.getJsonResult().isSuccess() && tokenTask.getToken() != null
                        ? new String(Base64.decode(tokenTask.getToken(), Base64.URL_SAFE)).split("__")[0] : null;
                // Only the part before the first "__" is kept, and a decoded value without "__" is
                // kept whole. A failed token request, a null token, or a decoded value that is
                // empty or starts with "__" gives no token, and the run fails at once without
                // uploading.
                if (TextUtils.isEmpty(token)) {
                    end(listener, false);
                } else {
                    upload(token, listener);
                }
            }
        }).execute();
    }

    private void upload(final String token, final Listener listener) {
        // The uploader gets the token before the upload starts; publish later uses the same token
        // for the post.
        uploader.setToken(AppContext2.get(), token);
        uploader.upload(videoInfo.getFilePath(), new UgcUploadListener() {
            @Override
            public void onStart(UgcVideoUploader.UploadFile file) {
            }

            @Override
            public void onProgress(UgcVideoUploader.UploadFile file, double progress) {
            }

            @Override
            public void onCancel(UgcVideoUploader.UploadFile file) {
                // A cancelled upload counts as a failed run.
                end(listener, false);
            }

            @Override
            public void onSuccess(UgcVideoUploader.UploadFile file, int httpCode, String uploadedUrl, Header[] headers) {
                // The address the server gave the video becomes the post's video URL. publish is
                // called only here, so no post is sent without an uploaded file.
                publish(token, uploadedUrl, listener);
            }

            // onFinish does not end the run; the outcome comes from onSuccess, onCancel or
            // onFailure.
            @Override
            public void onFinish(UgcVideoUploader.UploadFile file) {
            }

            @Override
            public void onFailure(UgcVideoUploader.UploadFile file, int httpCode, ErrorResponse error, Header[] headers,
                                  String requestUrl, Throwable throwable) {
                end(listener, false);
            }
        }, new UgcUploadResultListener() {
            // The result listener's callbacks do nothing, so the run's outcome is decided only by
            // the UgcUploadListener above.
            @Override
            public void onStringResponse(UgcVideoUploader.UploadFile file, int statusCode, String receivedString, Header[] headers, ResultString result) {
            }

            @Override
            public void onStreamResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultStream result) {
            }

            @Override
            public void onBytesResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultBytes result) {
            }

            @Override
            public void onJsonResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultJson result) {
            }

            @Override
            public void onProgress(UgcVideoUploader.UploadFile file, double progress) {
            }

            @Override
            public void onFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String requestUrl, Throwable throwable) {
            }

            @Override
            public void onRetryFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String requestUrl, Throwable throwable) {
            }

            @Override
            public void onFinalFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String message, Throwable throwable) {
            }

            @Override
            public void onCancelFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers, String message, Throwable throwable) {
            }
        });
    }

    private void publish(String token, String videoUrl, final Listener listener) {
        DuanneirongPublishTask task = new DuanneirongPublishTask(token, new TaskCallback() {
            @Override
            public void onComplete(BaseTask task) {
                json = ((DuanneirongPublishTask) task).getCard();
                // Success needs both a successful server result and a card in the answer; a
                // successful result without a card reports false.
                end(listener, ((DuanneirongPublishTask) task).getServerResult().isSuccess() && json != null);
            }
        });
        task.init(videoInfo.getTitle(), null, videoUrl, videoInfo.getLocationInfo());
        StringBuilder topics = new StringBuilder();
        // Topic ids are joined with commas and no trailing separator: topics with ids 12 and 34
        // give "12,34", and an empty topic list gives "".
        for (TopicInfo topic : videoInfo.getTopicInfoList()) {
            topics.append(topics.length() > 0 ? "," : "").append(topic.getFromId());
        }
        task.setVideo(topics.toString(), videoInfo.isOriginal());
        task.execute();
    }

    private void end(final Listener listener, final boolean success) {
        // Posts to the main looper, so onEnd runs on the main thread whichever thread the token,
        // uploader or publish callback came from.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onEnd(success);
            }
        });
    }
}
