package unnamed;

/**
 * Told when the content of a refresh layout moves under its header.
 */
public interface OnContentScrollListener {
    void onContentScroll();
}
