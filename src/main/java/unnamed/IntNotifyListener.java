/*
 * Single-method callback that passes one int notification value.
 */
package unnamed;

public interface IntNotifyListener {
    void onIntNotify(int i);
}
