package com.wellatro.news.common.exception;

/**
 * A required argument is empty; the message names it.
 */
public class ArgumentEmptyException extends RuntimeException {

    public ArgumentEmptyException(String message) {
        super(message);
    }
}
