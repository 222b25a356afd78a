package com.wellatro.thor.domain.exception;

/**
 * Reading the list cache found nothing to show.
 */
public class ReadFileCacheFailException extends IgnoreException {
    public ReadFileCacheFailException() {
        super("read file cache fail");
    }
}
