package unnamed;

/**
 * Receives the result of a dialog or request.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
