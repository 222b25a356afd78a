package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, every row inflated from one layout. Subclasses make
 * the holder for a row view and bind an item to it.
 */
public abstract class BaseRecyclerAdapter<T, H extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<H> {
    protected final Context context;
    private final int itemLayoutId;
    protected List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract H createHolder(View itemView, int viewType);

    protected abstract void bindHolder(H holder, int position);

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return createHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the given list itself as the items.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
