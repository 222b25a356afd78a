package unnamed;

import android.view.View;

/**
 * An interface to list components, such as {@link android.widget.ListView}
 * and {@link android.support.v7.widget.RecyclerView}
 * <p>
 * This interface largely resembles {@link android.widget.AbsListView} and its design
 * mostly refers to it. This is in order to make an abstract way
 * of scrolling different list components.
 * <p>
 * For example, a ListView can be quickly adapted to
 * this interface by delegating its methods to the same-name
 * methods of AbsListView.
 */
public interface ScrollableList extends EmptyViewHelper {


    /**
     * Gets the first visible position
     *
     * @return The first visible position
     */
    int getFirstVisiblePos();

    /**
     * Gets the last visible position
     *
     * @return The last visible position
     */
    int getLastVisiblePos();

    /**
     * Smoothly scrolls to a given position
     *
     * @param position Target position
     */
    void smoothScrollToPosition(int position);

    /**
     * Scrolls to the given position without smooth scrolling effect
     *
     * @param position The target position
     */
    void scrollToPosition(int position);

    /**
     * Smoothly scrolls to the given position, offset y pixels from top
     *
     * @param position Target position
     * @param y        Offset from top
     */
    void smoothScrollToPositionFromTop(int position, int y);

    /**
     * Gets the count of header views
     *
     * @return The count of header views
     */
    int getHeaderCounts();

    /**
     * Adds a scroll listener
     *
     * @param listener The listener to be added
     */
    void addScrollListener(ScrollListener listener);

    /**
     * Removes the given scroll listener
     *
     * @param listener The listener to be removed
     */
    void removeScrollListener(ScrollListener listener);

    /**
     * Gets the {@link View} object at the given position
     * <p>
     * This is much the same as {@link android.view.ViewGroup#getChildAt(int)}.
     * Only the child views are returned, not the data views.
     *
     * @param position The child view's position
     * @return The view at the given position
     */
    View getChildAt(int position);

    /**
     * Gets the count of its child views
     * <p>
     * Only direct child views are counted; the items
     * of the list data set are not taken into account.
     *
     * @return The count of its child views
     */
    int getChildCount();

    /**
     * Interface to the callback methods when scrolling events happen on
     * the target list
     */
    interface ScrollListener {

        /**
         * Called on scrolling up/down
         * <p>
         * This is much the same as {@link android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)},
         * with the scrolling distances passed additionally.
         *
         * @param list             The list that triggers the event
         * @param firstVisibleItem The first visible item
         * @param visibleItemCount Count of visible items
         * @param totalItemCount   Count of all the items
         * @param dx               The horizontal scrolling distance
         * @param dy               The vertical scrolling distance
         */
        void onScrolled(ScrollableList list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy);

        /**
         * Called on scrolling state changed
         * <p>
         * This is much the same as {@link android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)}
         *
         * @param list        The list that triggers the event
         * @param scrollState The target state the list changes to
         */
        void onScrollStateChanged(ScrollableList list, int scrollState);
    }

}
