/*
 * Lets the user drag list rows up or down to reorder them; swiping is turned off. setItems and
 * setAdapter must both be called before a drag starts. While items is null, onMove returns false
 * and nothing moves. Otherwise the entry is moved in the list first and the adapter is told
 * second, so the data and the rows stay in step.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private List items;

    private RecyclerView.Adapter adapter;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so no swipe gestures are passed on and onSwiped has nothing to
        // handle.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        if (items == null) {
            return false;
        } else {
            int i;
            // Swapping neighbours moves the entry one step at a time and keeps the order of every
            // other item. For example, moving from 1 to 3 in A,B,C,D swaps positions 1 and 2, then
            // 2 and 3, which gives A,C,D,B.
            if (fromPosition < toPosition) {
                for (i = fromPosition; i < toPosition; ++i) {
                    Collections.swap(this.items, i, i + 1);
                }
            } else {
                for (i = fromPosition; i > toPosition; --i) {
                    Collections.swap(this.items, i, i - 1);
                }
            }

            this.adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
