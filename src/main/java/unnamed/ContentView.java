package unnamed;

/**
 * A page showing content: whether it is in front and whether the user sees it.
 */
public interface ContentView {
    boolean isInForeground();

    boolean isPageActive();
}
