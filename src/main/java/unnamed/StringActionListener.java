package unnamed;

/**
 * Callback handing over one String action from the caller side.
 */
public interface StringActionListener {
    void onStringAction(String str);
}
