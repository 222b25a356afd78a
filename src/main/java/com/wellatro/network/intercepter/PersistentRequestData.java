/*
 * Snapshots an OkHttp request in serializable form, so it can be stored and later rebuilt with
 * toRequest for a retry. It keeps the URL string, method, header multimap, content type and body
 * bytes. fromRequest is the only way to make one, and the body is read just once, at capture time.
 * A retry counter travels with the snapshot but does not affect hashCode.
 */
package com.wellatro.network.intercepter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

public class PersistentRequestData implements Serializable {
    private static final long serialVersionUID = 356500723035998088L;

    // req
    private String url;
    private String method;
    private Map<String, List<String>> headers;
    /**
     * Copied from the request's ApiName header; null when that header is absent.
     */
    private String apiName;
    private String mediaType;
    private byte[] body;

    // retry
    private int retryCount;

    private PersistentRequestData(Request request) {
        this.url = request.url().toString();
        this.method = request.method();
        this.headers = request.headers().toMultimap();
        this.apiName = request.header("ApiName");
        // Every body is captured, an empty one (length 0) as no bytes, so toRequest rebuilds it;
        // mediaType stays null when the body has no content type. If reading fails, body stays
        // null.
        if (request.body() != null) {
            try {
                MediaType contentType = request.body().contentType();
                this.mediaType = contentType == null ? null : contentType.toString();
                this.body = readBody(request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty array when the body reports length 0 or its length check throws; an unknown
     * length of -1 is still read. The body is written into an in-memory Buffer, and its bytes are
     * copied out.
     */
    private byte[] readBody(Request originalRequest) throws IOException {
        if (!hasRequestBody(originalRequest)) {
            return new byte[0];
        }
        Request bufferedRequest = originalRequest.newBuilder().build();
        Buffer sink = new Buffer();
        bufferedRequest.body().writeTo(sink);
        return sink.readByteArray();
    }

    private boolean hasRequestBody(Request request) {
        try {
            RequestBody body = request.body();
            return body != null && body.contentLength() != 0;
        } catch (IOException e) {
            return false;
        }
    }

    public String getApiName() {
        return apiName;
    }

    public void increaseRetryCount() {
        retryCount++;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static PersistentRequestData fromRequest(Request request) {
        return new PersistentRequestData(request);
    }

    /**
     * A null body is passed on as no body, and a null mediaType gives RequestBody.create a null
     * type. Each stored value is added separately, so a repeated header name comes back as
     * repeated headers.
     */
    public Request toRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(this.url).method(this.method, this.body == null
                ? null : RequestBody.create(this.mediaType == null ? null : MediaType.parse(this.mediaType), this.body));
        if (this.headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : this.headers.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.addHeader(entry.getKey(), value);
                }
            }
        }
        return builder.build();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + ((url == null) ? 0 : url.hashCode());
        result = 31 * result + ((method == null) ? 0 : method.hashCode());
        result = 31 * result + ((headers == null) ? 0 : headers.hashCode());
        result = 31 * result + ((mediaType == null) ? 0 : mediaType.hashCode());
        result = 31 * result + ((body == null) ? 0 : Arrays.hashCode(body));
        return result;
    }
}
