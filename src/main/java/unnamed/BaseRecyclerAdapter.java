package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List or grid adapter over a list of items, every row inflated from one layout. A row view keeps
 * its holder and is reused for other items. Subclasses make the holder for a row view and bind an
 * item to it.
 */
public abstract class BaseRecyclerAdapter<T, H extends BaseRecyclerViewHolder> extends BaseAdapter {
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
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
            holder = createHolder(itemView, getItemViewType(position));
            itemView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindHolder(holder, position);
        return holder.itemView;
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
