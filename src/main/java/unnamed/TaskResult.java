package unnamed;

import com.wellatro.news.tasks.TaskException;

/**
 * One level of a task's outcome: whether it succeeded, its code and message, and the exception
 * that ended it. A task is itself the result of its request (code 0, or a network error code);
 * the server's answer (the code and reason in the response) is reported the same way.
 */
public interface TaskResult {
    /**
     * The code of a request that failed without a response.
     */
    int NETWORK_ERROR = 8;

    boolean isSuccess();

    int getErrorCode();

    String getMessage();

    TaskException getException();

    default boolean isSuccessful() {
        return isSuccess();
    }

    default boolean isSucceeded() {
        return isSuccess();
    }

    default boolean isValid() {
        return isSuccess();
    }

    default boolean isComplete() {
        return isSuccess();
    }

    default int getCode() {
        return getErrorCode();
    }

    default int getResultCode() {
        return getErrorCode();
    }

    default int getCount() {
        return getErrorCode();
    }

    default int getPageSize() {
        return getErrorCode();
    }

    default String getErrorMessage() {
        return getMessage();
    }
}
