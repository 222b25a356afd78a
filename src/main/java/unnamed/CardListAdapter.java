package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a mixed list of rows ({@link CardWrapper}): each row's type is its
 * view type. Subclasses create and bind the holders.
 */
public abstract class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<CardWrapper<?>> items = new ArrayList<>();

    /**
     * Shows items (the list itself is kept, not copied) without notifying the list.
     */
    public void setItems(List<CardWrapper<?>> items) {
        this.items = items == null ? new ArrayList<CardWrapper<?>>() : items;
    }

    /**
     * Shows items and redraws the list.
     */
    public void updateItems(List<CardWrapper<?>> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    /** The items the list shows. */
    public List<CardWrapper<?>> getDataSource() {
        return items;
    }

    public CardWrapper<?> getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
