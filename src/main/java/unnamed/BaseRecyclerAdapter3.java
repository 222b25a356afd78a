package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the card list adapters: it holds the items, asks its type resolver for each item's view
 * type and view holder, and binds each holder to its item and to the host the list works for.
 */
public abstract class BaseRecyclerAdapter3<Item, Host> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<Item> items = new ArrayList<>();
    protected final Host host;
    private final CardTypeResolver resolver;
    private RecyclerView recyclerView;

    protected BaseRecyclerAdapter3(CardTypeResolver resolver, Host host) {
        this.resolver = resolver;
        this.host = host;
    }

    /**
     * A tap on the list's error row: the list loads again.
     */
    public abstract void onRetry(View errorView);

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return resolver.createViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindableViewHolder) {
            ((BindableViewHolder<Item, Host>) holder).bind(items.get(position), host);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    public int getViewType(int position) {
        return resolver.getItemViewType(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the data: with a diff callback (comparing the items shown with data) only the rows that
     * changed are redrawn, without one every row is.
     */
    protected void applyData(List<Item> data, @Nullable DiffUtil.Callback diffCallback) {
        DiffUtil.DiffResult diff = diffCallback != null ? DiffUtil.calculateDiff(diffCallback) : null;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (diff != null) {
            diff.dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The list the adapter is attached to; null while it is not.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BindableViewHolder) {
            ((BindableViewHolder) holder).onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BindableViewHolder) {
            ((BindableViewHolder) holder).onDetached();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof BindableViewHolder) {
            ((BindableViewHolder) holder).onViewRecycled();
        }
    }
}
