package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * Adding or removing a favorite failed with the server's error code.
 */
public class FavoriteException extends RuntimeException {
    private final int errorCode;

    public FavoriteException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
