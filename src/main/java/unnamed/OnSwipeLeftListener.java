package unnamed;

/**
 * Told when the user swipes left on an item.
 */
public interface OnSwipeLeftListener {
    void onSwipeLeft();
}
