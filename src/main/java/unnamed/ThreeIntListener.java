/*
 * Callback that passes three int values at once.
 */
package unnamed;

public interface ThreeIntListener {
    void onThreeInts(int i, int i2, int i3);
}
