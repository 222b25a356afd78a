package unnamed;

/**
 * A toolbar in the address bar of a content page. It shows the bound item, the progress of a
 * follow started by its CardChannelController, and the address bar sliding in and out.
 */
public interface ToolbarController {
    /** Takes the controller that follows the channel of the bound item. */
    void setController(CardChannelController controller);

    void bindItem(ContentItem item);

    void showLoading();

    /** The follow succeeded. */
    void onActionSuccess();

    /** The follow failed. */
    void onActionFailed();

    void hideAddressBar();

    void showAddressBar();

    /** Puts the address bar back in place without animation. */
    void resetAddressBar();

    /** Shows whether the bound item's channel is followed. */
    void onVisibilityChanged(boolean visible);

    void release();

    /** True when the toolbar needs a CardChannelController for its follow button. */
    boolean isLoading();
}
