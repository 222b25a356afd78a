/*
 * Single-method callback that signals completion without a value.
 */
package unnamed;

public interface VoidCallback {
    void onDone();
}
