package unnamed;

import com.wellatro.ugc.upload.UgcVideoUploader;

import org.apache.http.Header;

/**
 * The answer of one video upload, by the form it was read in, and its failures: a failed try, a
 * failed retry, the final failure, and a failure after cancelling.
 */
public interface UgcUploadResultListener {
    void onStringResponse(UgcVideoUploader.UploadFile file, int statusCode, String receivedString, Header[] headers,
                          ResultString result);

    void onStreamResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultStream result);

    void onBytesResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultBytes result);

    void onJsonResponse(UgcVideoUploader.UploadFile file, int statusCode, Header[] headers, ResultJson result);

    void onProgress(UgcVideoUploader.UploadFile file, double progress);

    void onFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers,
                   String requestUrl, Throwable throwable);

    void onRetryFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers,
                        String requestUrl, Throwable throwable);

    void onFinalFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers,
                        String message, Throwable throwable);

    void onCancelFailure(UgcVideoUploader.UploadFile file, int statusCode, ErrorResponse error, Header[] headers,
                         String message, Throwable throwable);
}
