package unnamed;

/**
 * Told when binding a mobile number ended.
 */
public interface BindCallback {
    void onBindMobileFinish(boolean success);
}
