/*
 * Sends one file as a multipart form POST on a new background thread and reports the outcome
 * through two listeners. upload builds the request from the file part typed video/mp4, an optional
 * upload_token field and an optional Cookie header from the global cache. It stores the Call under
 * the object's lock so cancel can reach it, then executes it on a thread named after the class.
 * The reply body is parsed as JSON, and only a successful HTTP status together with a non-empty
 * url counts as success. Both the response path and the IOException path end with onFinish.
 */
package com.wellatro.ugc.upload;

import android.content.Context;
import android.text.TextUtils;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ErrorResponse;
import unnamed.GlobalDataCache;
import unnamed.ImageUploadTask;
import unnamed.ResultString;
import unnamed.UgcUploadListener;
import unnamed.UgcUploadResultListener;

/**
 * Uploads a user's video to the media platform, the way pictures go (ImageUploadTask), signed
 * with the upload token. One upload runs at a time on its own thread; the listeners hear from
 * that thread. The answer is JSON with "status" "success" and the video's "url".
 */
public class UgcVideoUploader {
    /**
     * One static client is shared by every uploader instance, so all uploads reuse its connection
     * pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The file of one upload.
     */
    public static class UploadFile {
        public final String path;

        public UploadFile(String path) {
            this.path = path;
        }
    }

    private String token;
    private Call call;

    public void setToken(Context context, String token) {
        this.token = token;
    }

    private static String getUrl() {
        return ImageUploadTask.uploadUrl("uploadvideo");
    }

    public void upload(final String path, final UgcUploadListener listener, final UgcUploadResultListener resultListener) {
        final UploadFile file = new UploadFile(path);
        listener.onStart(file);
        final String url = getUrl();
        File source = new File(path);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("upfile", source.getName(), RequestBody.create(MediaType.parse("video/mp4"), source));
        // A null or empty token leaves the upload_token part out of the form entirely.
        if (!TextUtils.isEmpty(token)) {
            body.addFormDataPart("upload_token", token);
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        String cookie = GlobalDataCache.getInstance().getAccessToken();
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        final Call current = CLIENT.newCall(request.build());
        // The lock pairs with the one in cancel, so a cancel from another thread reaches the call
        // just created.
        synchronized (this) {
            call = current;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = current.execute();
                    Header[] headers = toHeaders(response.headers());
                    // A missing body becomes "", which parseUrl cannot parse, so it turns into
                    // null and the upload lands in the failure branch.
                    String text = response.body() != null ? response.body().string() : "";
                    String uploadedUrl = parseUrl(text);
                    // Both tests must hold; for example, HTTP 200 with {"status":"fail"} is
                    // reported as a failure carrying code 200 and the raw text.
                    if (response.isSuccessful() && !TextUtils.isEmpty(uploadedUrl)) {
                        listener.onProgress(file, 1.0);
                        listener.onSuccess(file, response.code(), uploadedUrl, headers);
                        resultListener.onStringResponse(file, response.code(), uploadedUrl, headers, new ResultString(text));
                    } else {
                        ErrorResponse error = new ErrorResponse(response.code(), text);
                        listener.onFailure(file, response.code(), error, headers, url, null);
                        resultListener.onFinalFailure(file, response.code(), error, headers, text, null);
                    }
                } catch (IOException e) {
                    // Cancelling makes execute throw an IOException; isCanceled tells it apart, so
                    // only onCancel is sent and the result listener hears nothing.
                    if (current.isCanceled()) {
                        listener.onCancel(file);
                    } else {
                        // Code 0 marks a failure with no HTTP response, and the headers are an
                        // empty array.
                        ErrorResponse error = new ErrorResponse(0, e.getMessage());
                        listener.onFailure(file, 0, error, new Header[0], url, e);
                        resultListener.onFinalFailure(file, 0, error, new Header[0], e.getMessage(), e);
                    }
                }
                listener.onFinish(file);
            }
        }, "UgcVideoUploader").start();
    }

    /**
     * Stops the upload running now, if any; its listener hears onCancel.
     */
    public void cancel(Context context) {
        synchronized (this) {
            if (call != null) {
                call.cancel();
                call = null;
            }
        }
    }

    /**
     * Non-JSON text yields null; optString gives "" for a missing url, which the caller's isEmpty
     * check also rejects.
     */
    private static String parseUrl(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return "success".equals(json.optString("status")) ? json.optString("url") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    private static Header[] toHeaders(Headers headers) {
        Header[] result = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            result[i] = new BasicHeader(headers.name(i), headers.value(i));
        }
        return result;
    }
}
