package com.wellatro.network.exception;

/**
 * The server answered with a failure: its error code and, when it sent one, its message.
 */
public class ApiException extends RuntimeException {
    public final int errorCode;
    public final String content;

    public ApiException(int errorCode) {
        this(errorCode, null);
    }

    public ApiException(int errorCode, String content) {
        this(errorCode, content, content);
    }

    /** A failure whose message (the server's reason) and content (the whole answer) differ. */
    public ApiException(int errorCode, String message, String content) {
        super(message);
        this.errorCode = errorCode;
        this.content = content;
    }
}
