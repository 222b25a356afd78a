package com.wellatro.thor.domain.exception;

/**
 * An error the presenters pass over silently, such as an empty local cache.
 */
public class IgnoreException extends RuntimeException {
    public IgnoreException(String message) {
        super(message);
    }
}
