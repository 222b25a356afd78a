package com.wellatro.news.ui.newslist.newstructure.domain.card.exception;

/**
 * The server refused a card action (error code 25) until the account binds a mobile number.
 */
public class NeedBindMobileException extends RuntimeException {
}
