/*
 * Callback that a bottom panel uses to pass on a chosen FeedbackInfo or to report that it was
 * closed.
 */
package unnamed;

public interface BottomPanelActionListener {
    void onPanelAction(FeedbackInfo info);

    void onPanelClosed();
}
