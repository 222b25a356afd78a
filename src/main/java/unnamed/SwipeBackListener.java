package unnamed;

/**
 * A page that hears when the user has swiped it away.
 */
public interface SwipeBackListener {
    void onSwipeBack();
}
