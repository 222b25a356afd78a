/*
 * One background HTTP request at a time. It sends a GET, a form POST or a raw byte POST and
 * reports the answer to the listener. The getUrlString, postForm and postBytes methods go through
 * send, which delivers the body as a String. The sendGet and sendPost methods go through
 * sendForBytes, which delivers it as a byte array. In both paths a non-2xx status counts as a
 * failure with the text "http " plus the code. The response is always closed after the listener
 * returns.
 */
package com.torbedor.net;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request of the reader, sent in the background. The listener hears event 5 with the answer's
 * body text when the server answers with success, or event 0 with a message when the request
 * fails.
 */
public class HttpChannel extends HttpRequest {

    /**
     * One client shared by every channel, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Read when the answer arrives, not when the request is sent, so setting it after sending
     * still works until then; while null, events are dropped.
     */
    private HttpEventListener listener;

    public void setListener(HttpEventListener listener) {
        this.listener = listener;
    }

    public void getUrlString(String url) {
        send(new Request.Builder().url(url).build());
    }

    public void postForm(String url, Map<String, String> form) {
        FormBody.Builder body = new FormBody.Builder();
        // A null form sends an empty form body.
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build());
    }

    public void postBytes(String url, byte[] data) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        send(new Request.Builder().url(url).post(body).build());
    }

    /**
     * Same as setListener.
     */
    public void setOnHttpEventListener(HttpEventListener listener) {
        setListener(listener);
    }

    /**
     * Like getUrlString; the listener hears event 5 with the answer's body as bytes.
     */
    public void sendGet(String url) {
        sendForBytes(new Request.Builder().url(url).build());
    }

    /**
     * Like postBytes; the listener hears event 5 with the answer's body as bytes.
     */
    public void sendPost(String url, byte[] data) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        sendForBytes(new Request.Builder().url(url).post(body).build());
    }

    private void sendForBytes(Request request) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message may be null, so event 0 can carry null data.
                tellListener(0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // A missing body gives an empty array rather than null.
                        tellListener(5, response.body() == null ? new byte[0] : response.body().bytes());
                    } else {
                        // For example, a 404 answer gives event 0 with "http 404".
                        tellListener(0, "http " + response.code());
                    }
                } finally {
                    // Closing in finally frees the connection even when the listener throws.
                    response.close();
                }
            }
        });
    }

    private void send(Request request) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tellListener(0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // A missing body gives an empty string rather than null.
                        tellListener(5, response.body() == null ? "" : response.body().string());
                    } else {
                        tellListener(0, "http " + response.code());
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void tellListener(int event, Object data) {
        if (listener != null) {
            // Called on the client's callback thread, not the main thread, so a listener that
            // touches views must switch threads itself.
            listener.onHttpEvent(this, event, data);
        }
    }
}
