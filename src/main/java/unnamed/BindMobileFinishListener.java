package unnamed;

/**
 * The screen that hosts a mobile binding hears its end: true when the number was bound.
 */
public interface BindMobileFinishListener {
    void onBindMobileFinish(boolean requestSuccess);
}
