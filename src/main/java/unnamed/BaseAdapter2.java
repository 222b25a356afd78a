package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of items. Subclasses create and bind the rows in
 * onCreateItemViewHolder and onBindItemViewHolder (or override the RecyclerView methods), tell row
 * types with getViewType and replace the list with updateItems.
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no rows: override onCreateItemViewHolder");
    }

    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    protected int getViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    /**
     * @return the number of rows; the number of items unless a subclass adds rows
     */
    public int getDataCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItemStableId(position);
    }

    /**
     * The stable id of the row at position, read when the adapter has stable ids.
     */
    protected long getItemStableId(int position) {
        return RecyclerView.NO_ID;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onViewAttached(holder.itemView);
    }

    /**
     * A row's view has been attached to the window.
     */
    protected void onViewAttached(View itemView) {
    }

    /**
     * Replaces the items with list. With a diff callback (comparing the old items to list) only the
     * changed rows are told; without, the whole list is.
     */
    public void updateItems(List<T> list, @Nullable DiffUtil.Callback diffCallback) {
        List<T> newItems = list != null ? new ArrayList<>(list) : new ArrayList<T>();
        if (diffCallback == null) {
            items = newItems;
            notifyDataSetChanged();
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
            items = newItems;
            result.dispatchUpdatesTo(this);
        }
    }
}
