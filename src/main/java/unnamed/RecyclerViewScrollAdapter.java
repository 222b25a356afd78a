/*
 * Adapts ScrollableList callbacks to a ScrollEventListener for lists backed by a RecyclerView,
 * passing only dx and dy from onScrolled and dropping the item positions and counts.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewScrollAdapter implements ScrollableList.ScrollListener {

    ScrollEventListener listener;

    public RecyclerViewScrollAdapter(ScrollEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(ScrollableList list, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {
        // The cast throws ClassCastException if the list is not a RecyclerView.
        listener.onScrolled((RecyclerView) list, dx, dy);
    }

    @Override
    public void onScrollStateChanged(ScrollableList list, int scrollState) {
        listener.onScrollStateChanged((RecyclerView) list, scrollState);
    }
}
