package com.wellatro.thor.domain.exception;

/**
 * A load that failed, with the error code of the failure (a server status or a network code).
 */
public class FetchDataFailException extends BaseFetchDataFailException {
    private final int errorCode;

    public FetchDataFailException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
