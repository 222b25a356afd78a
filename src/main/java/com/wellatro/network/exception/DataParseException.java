/*
 * Reports a failure to parse response data as an IOException. The message is looked up from
 * ErrorMessages by error number, and the second constructor also records request details in public
 * fields.
 */
package com.wellatro.network.exception;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import unnamed.ErrorMessages;

public class DataParseException extends IOException {
    private static final Pattern REQUEST_URL_PARTEN = Pattern.compile("(/[a-zA-Z0-9]*/)");
    private static final String PARAM = "(/[a-zA-Z0-9]*/)";

    public int errorCode;
    public String fullUrl;
    public String domainIp;
    public String requestPath;
    public String  apiName;
    public String method;
    public long contentLength;
    public long consumedTime;

    public DataParseException(int errno, Throwable e) {
        super(ErrorMessages.getMessage(errno), e);
    }

    /**
     * url and path must be non-null, since the URL is read directly and the path goes through a
     * regex matcher. domainIp receives the URL's host name as written, with no lookup.
     */
    public DataParseException(int errno, Throwable e, URL url, String apiName, String path,
                              String method, long contentLength, long consumedTime) {
        super(ErrorMessages.getMessage(errno), e);
        this.errorCode = errno;
        this.fullUrl = url.toString();
        this.domainIp = url.getHost();
        this.requestPath = getRequestPath(path);
        this.apiName = apiName;
        this.method = method;
        this.contentLength = contentLength;
        this.consumedTime = consumedTime;
    }

    /**
     * Drops only the first slash-wrapped run of letters and digits. For example "/api/news/list"
     * matches "/api/" and becomes "news/list"; a path with no such run comes back unchanged.
     */
    private String getRequestPath(String fullPath) {
        return REQUEST_URL_PARTEN.matcher(fullPath).replaceFirst("");
    }
}
