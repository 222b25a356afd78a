/*
 * Holds an HTTP status code together with an optional body and header map. The code is fixed at
 * construction, and successful is set to true there with no setter, so isSuccessful returns true
 * for any code. Body and headers start null until they are set, and the headers are exposed only
 * through toString.
 */
package com.mob.adsdk.utils;

import java.util.List;
import java.util.Map;

public final class OriginalResponse {
    private boolean successful;
    private int code;
    private String body;
    private Map<String,List<String>> headers;

    public OriginalResponse(int code) {
        this.code = code;
        this.successful = true;
    }

    public final boolean isSuccessful() {
        return successful;
    }

    public final int getCode() {
        return code;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getBody() {
        return body;
    }

    public final void setHeaders(Map<String,List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public final String toString() {
        return "OriginalResponse{" +
                "successful=" + successful +
                ", code=" + code +
                ", body='" + body + '\'' +
                ", headers=" + headers +
                '}';
    }
}
