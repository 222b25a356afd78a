package com.wellatro.news.tasks;

/** A task's request failed while it was being built or sent; errorCode tells why (3: no network). */
public class TaskExecuteException extends Exception {

    public final int errorCode;

    public TaskExecuteException(int errorCode) {
        super("task failed with code " + errorCode);
        this.errorCode = errorCode;
    }
}
