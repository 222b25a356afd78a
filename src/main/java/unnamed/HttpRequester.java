/*
 * Each GET goes through one OkHttpClient shared by all instances, and the outcome is moved to the
 * main thread through a Handler on the main looper, so callbacks may touch views. The body is read
 * as a string on OkHttp's thread before posting. A read error takes the same path as a network
 * failure, and a non-2xx status also reaches onFail, with its body dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain GET whose body (or failure) is handed to the callback on the main thread.
 */
public class HttpRequester {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, final HttpCallback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status is captured before the body is consumed, while the response is still
                // open.
                final boolean ok = response.isSuccessful();
                final String body;
                try {
                    // string() reads the whole body into memory and may block, so it runs here off
                    // the main thread rather than inside the posted Runnable.
                    body = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    // The response is closed before handing over to onFailure, which then posts
                    // onFail, so the connection is released even on a failed read.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                response.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFail();
                        }
                    }
                });
            }
        });
    }

    public interface HttpCallback {
        void onFail();

        void onSuccess(String result);
    }
}
