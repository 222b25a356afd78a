package com.wellatro.news.tasks;

/**
 * Why a task failed before it got an answer from the server (no network, a timeout, an I/O
 * error).
 */
public class TaskException extends Exception {
    public TaskException(String message) {
        super(message);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
