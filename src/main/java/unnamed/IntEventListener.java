/*
 * Single-method callback that passes one int event value.
 */
package unnamed;

public interface IntEventListener {
    void onIntEvent(int i);
}
