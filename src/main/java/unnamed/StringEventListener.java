package unnamed;

/**
 * Callback carrying a single String, meaning defined by the caller.
 */
public interface StringEventListener {
    void onStringEvent(String str);
}
