package com.wellatro.thor.domain.exception;

/**
 * An update request found nothing changed since the last emission; the update is dropped.
 */
public class NoUpdateException extends IgnoreException {
    public NoUpdateException(String message) {
        super(message);
    }
}
