package com.torbedor.net;

import java.util.Map;

/**
 * A form post of the reader's account calls. The callback hears event 5 with the answer's text,
 * or event 0 when the request fails.
 */
public class FormPostRequest extends HttpRequest {
    private final HttpChannel channel = new HttpChannel();

    public FormPostRequest(final HttpCallback callback) {
        channel.setListener(new HttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest request, int event, Object obj) {
                if (callback != null) {
                    callback.onHttpEvent(event, obj);
                }
            }
        });
    }

    public void post(String url, Map<String, String> params) {
        channel.postForm(url, params);
    }
}
