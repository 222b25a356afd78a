package unnamed;

/**
 * A view on top of the list whose height counts as shown, for the exposure of the cards under it.
 */
public interface ExposeHeightProvider {
    /**
     * @return the height in px of what the view shows now; 0 when it shows nothing
     */
    int getExposeHeight();
}
