/*
 * Callback pair for a view becoming shown or hidden.
 */
package unnamed;

public interface VisibilityListener {
    void onShow();

    void onHide();
}
