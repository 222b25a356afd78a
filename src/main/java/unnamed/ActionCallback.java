package unnamed;

/**
 * Told how an action ended: done, failed or cancelled, with its data.
 */
public interface ActionCallback<T> {
    void onActionSuccess(T data);

    void onActionFailed(T data);

    void onActionCancel(T data);
}
