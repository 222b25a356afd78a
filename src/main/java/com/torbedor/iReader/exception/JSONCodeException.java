package com.torbedor.iReader.exception;

/**
 * A reader answer whose code is not 0: the code and the answer's message.
 */
public class JSONCodeException extends Exception {
    public final int mCode;

    public JSONCodeException(int code, String message) {
        super(message);
        mCode = code;
    }
}
