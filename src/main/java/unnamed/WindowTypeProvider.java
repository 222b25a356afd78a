package unnamed;

/**
 * Supplies LayoutParams.type for the overlay window, computed on each call.
 */
public interface WindowTypeProvider {
    int getWindowType();
}
