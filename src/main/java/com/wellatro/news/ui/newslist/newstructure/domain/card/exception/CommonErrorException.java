package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * A card action failed for a reason the server reported.
 */
public class CommonErrorException extends RuntimeException {
    public CommonErrorException(String message) {
        super(message);
    }
}
