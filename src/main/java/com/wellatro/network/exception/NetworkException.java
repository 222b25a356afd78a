/*
 * Carries a network failure as an IOException whose message comes from ErrorMessages by error
 * number. The long constructor adds the HTTP code, URL, host, trimmed path, timing and size
 * figures. It also keeps a PersistentRequestData snapshot, so the failed request can be rebuilt
 * later.
 */
package com.wellatro.network.exception;

import com.wellatro.network.intercepter.PersistentRequestData;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import unnamed.ErrorMessages;

public class NetworkException extends IOException {
    private static final Pattern REQUEST_URL_PARTEN = Pattern.compile("(/[a-zA-Z0-9]*/)");
    private static final String PARAM = "(/[a-zA-Z0-9]*/)";

    public int errorCode;
    public int httpCode;
    public String domainHost;
    public URL fullUrl;
    public String domainIp;
    public String requestPath;
    public String apiName;
    public String method;
    public long contentLength;
    public long consumedTime;
    public PersistentRequestData persistentRequestData;

    /**
     * Only errorCode is set here; every other field keeps its default of 0 or null.
     */
    public NetworkException(int errno, Throwable e) {
        super(ErrorMessages.getMessage(errno), e);
        errorCode = errno;
    }

    /**
     * fullUrl keeps the URL object itself, while domainHost is taken as passed and domainIp is
     * read from the URL's host. So the two may differ. url and path must be non-null.
     */
    public NetworkException(int errno, int httpCode, Throwable e, URL url,
                            String domainHost, String apiName, String path,
                            String method, long contentLength, long consumedTime,
                            PersistentRequestData persistentRequestData) {
        super(ErrorMessages.getMessage(errno), e);
        this.errorCode = errno;
        this.httpCode = httpCode;
        this.fullUrl = url;
        this.domainHost = domainHost;
        this.domainIp = url.getHost();
        this.requestPath = getRequestPath(path);
        this.apiName = apiName;
        this.method = method;
        this.contentLength = contentLength;
        this.consumedTime = consumedTime;
        this.persistentRequestData = persistentRequestData;
    }

    /**
     * Same trimming as in DataParseException: "/v2/feed/get" loses "/v2/" and becomes "feed/get".
     */
    private String getRequestPath(String fullPath) {
        return REQUEST_URL_PARTEN.matcher(fullPath).replaceFirst("");
    }
}
