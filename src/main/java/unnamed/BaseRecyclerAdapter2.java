package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items that all show in rows of one layout; a subclass fills a row in bindItem.
 */
public abstract class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<ItemViewHolder2> {
    protected final Context context;
    protected final List<T> items;
    private final int layoutResId;

    public BaseRecyclerAdapter2(Context context, List<T> items, @LayoutRes int layoutResId) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
        this.layoutResId = layoutResId;
    }

    /** Shows item in the row holder (at position). */
    public abstract void bindItem(ItemViewHolder2 holder, T item, int position);

    @NonNull
    @Override
    public ItemViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder2(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder2 holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
