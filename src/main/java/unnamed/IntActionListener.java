/*
 * Single-method callback that passes one int action value.
 */
package unnamed;

public interface IntActionListener {
    void onIntAction(int i);
}
