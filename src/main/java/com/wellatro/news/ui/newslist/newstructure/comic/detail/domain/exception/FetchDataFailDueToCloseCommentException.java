package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception;

import com.wellatro.thor.domain.exception.FetchDataFailException;

/**
 * A comment list could not load because the document's comments are closed (server code 168).
 */
public class FetchDataFailDueToCloseCommentException extends FetchDataFailException {
    /** The server's code for a document whose comments are closed. */
    public static final int CODE_COMMENT_CLOSED = 168;

    public FetchDataFailDueToCloseCommentException() {
        super(CODE_COMMENT_CLOSED, "");
    }
}
