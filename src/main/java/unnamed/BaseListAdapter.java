package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the items (subclasses read {@code items} and make the rows in
 * getView), the factories of the loaded and the failed items, and the hooks a subclass overrides
 * for a list's refresh and load-more and for the actions on an item (share, dislike, like,
 * comment). The hooks do nothing here.
 */
public class BaseListAdapter<T> extends BaseAdapter {
    protected final List<T> items = new ArrayList<>();
    protected Context context;
    protected int layoutResId;
    protected NetworkListItemFactory itemFactory;
    protected NetworkErrorItemFactory errorItemFactory;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public void setItemFactory(NetworkListItemFactory itemFactory) {
        this.itemFactory = itemFactory;
    }

    public void setErrorItemFactory(NetworkErrorItemFactory errorItemFactory) {
        this.errorItemFactory = errorItemFactory;
    }

    /**
     * Replaces the items with the given ones; a null list leaves the adapter empty.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void clear() {
        items.clear();
    }

    public void removeFromItems(T item) {
        items.remove(item);
    }

    /**
     * Removes the item and redraws the list.
     */
    public void removeItem(int position, T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Subclasses that show rows make them here; the base shows no row of its own.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void refresh(ListItemData data, ListAdapterCallback.Listener callback) {
    }

    public void loadMore(ListItemData data, ListAdapterCallback.Listener callback) {
    }

    public void handleShareAction(ListItemData data, ListAdapterCallback.Callback callback) {
    }

    public void handleNegativeAction(ListItemData data, ListAdapterCallback.Callback callback) {
    }

    public void handleLikeAction(ListItemData data, ListAdapterCallback.Callback callback) {
    }

    public void handleCommentAction(ListItemData data, ListAdapterCallback.Callback callback) {
    }
}
