/*
 * Single-method callback that passes one int value along.
 */
package unnamed;

public interface IntValueListener {
    void onIntValue(int i);
}
