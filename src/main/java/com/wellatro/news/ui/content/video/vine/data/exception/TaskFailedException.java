package com.wellatro.news.ui.content.video.vine.data.exception;

/**
 * A task came back failed: the error code of its feedback result and the result code of its data
 * result.
 */
public class TaskFailedException extends Exception {
    public final int feedbackErrorCode;
    public final int dataErrorCode;

    public TaskFailedException(int feedbackErrorCode, int dataErrorCode) {
        super("task failed: " + feedbackErrorCode + "/" + dataErrorCode);
        this.feedbackErrorCode = feedbackErrorCode;
        this.dataErrorCode = dataErrorCode;
    }
}
