package unnamed;

/**
 * A vertical feed whose refresh gestures follow the type of refresh layout the page asks for.
 */
public interface VerticalRefreshView {
    /**
     * @param type 0 for the header layout, 1 for pull-to-refresh, any other value for none
     */
    void updateRefreshLayout(int type);
}
