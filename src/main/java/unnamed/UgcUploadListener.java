package unnamed;

import com.wellatro.ugc.upload.UgcVideoUploader;

import org.apache.http.Header;

/**
 * The course of one video upload.
 */
public interface UgcUploadListener {
    void onStart(UgcVideoUploader.UploadFile file);

    void onProgress(UgcVideoUploader.UploadFile file, double progress);

    void onCancel(UgcVideoUploader.UploadFile file);

    /**
     * uploadedUrl is the address the server gave the video.
     */
    void onSuccess(UgcVideoUploader.UploadFile file, int httpCode, String uploadedUrl, Header[] headers);

    void onFinish(UgcVideoUploader.UploadFile file);

    void onFailure(UgcVideoUploader.UploadFile file, int httpCode, ErrorResponse error, Header[] headers,
                   String requestUrl, Throwable throwable);
}
