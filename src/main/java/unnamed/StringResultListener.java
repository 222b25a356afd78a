/*
 * Single-method callback that delivers one string result to its implementer.
 */
package unnamed;

public interface StringResultListener {
    void onResult(String result);
}
