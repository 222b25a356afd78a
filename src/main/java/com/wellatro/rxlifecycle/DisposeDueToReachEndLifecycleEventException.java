package com.wellatro.rxlifecycle;

/**
 * Ends a stream because its owner reached the end of its lifecycle; it only signals the end and
 * is not an error to report.
 */
public class DisposeDueToReachEndLifecycleEventException extends RuntimeException {
    public DisposeDueToReachEndLifecycleEventException() {
        super("disposed at the end of the lifecycle");
    }
}
