/*
 * Adapts ScrollableList scroll callbacks to a ScrollEventListener for lists backed by an
 * AbsListView, casting the list and dropping dx and dy from onScrolled.
 */
package unnamed;

import android.widget.AbsListView;

public class AbsListViewScrollAdapter implements ScrollableList.ScrollListener {

    ScrollEventListener listener;

    public AbsListViewScrollAdapter(ScrollEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(ScrollableList list, int scrollState) {
        // The cast throws ClassCastException when the list is not an AbsListView.
        listener.onScrollStateChanged((AbsListView) list, scrollState);
    }

    @Override
    public void onScrolled(ScrollableList list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
        listener.onScroll((AbsListView) list, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
