/*
 * Shows a mixed list of video cards, ad cards and Integer status markers in a RecyclerView.
 * getItemViewType maps each entry to a view type, onCreateViewHolder builds the matching holder
 * and wires it to the presenter and view, and binding hands the raw entry to the holder. setItems
 * replaces the list through DiffUtil so only affected rows are animated. Attaching a holder near
 * the end asks the presenter to load more. A CardRemovedEvent received over EventBus deletes the
 * matching video card. The adapter registers on construction and stays registered until
 * unregister() is called.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VineAdapter extends RecyclerView.Adapter {
    /**
     * Final backing list used by every method; updateItems and the removal event change it in
     * place rather than replacing it.
     */
    private final List<Object> items = new ArrayList<>();
    private VineContract.Presenter listener;
    private VineContract.View2 view;

    public VineAdapter(VineContract.View2 view, VineContract.Presenter listener) {
        setView(view);
        setListener(listener);
        // Registration keeps the adapter reachable from EventBus, so the owner must call
        // unregister() when it is done with the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        // Integer markers: 1 maps to 2, 3 to 3, 4 to 6, and 0 to 4 only at position 0; any other
        // Integer, including 0 further down, maps to 1. Example: [0] gives 4, while [card, 0]
        // gives 1 at position 1.
        if (item instanceof Integer) {
            if (item.equals(1)) {
                return 2;
            }
            if (item.equals(3)) {
                return 3;
            }
            if (item.equals(0) && position == 0) {
                return 4;
            }
            if (item.equals(4)) {
                return 6;
            }
            return 1;
        }
        // Entries that are not markers, video cards or ads get -1 and fall through to an
        // EmptyHolder.
        return item instanceof VideoLiveCard ? 0 : item instanceof AdvertisementCard ? 5 : -1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VineBaseViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View itemView = inflater.inflate(R.layout.layout_vine_item, parent, false);
                holder = new VineVideoViewHolder(itemView);
                break;
            case 1:
                TextView tv = new TextView(parent.getContext());
                holder = new ErrorTextHolder(tv);
                break;
            case 2:
                View noMoreView = inflater.inflate(R.layout.layout_vine_no_more_item, parent, false);
                holder = new VineNoMoreHolder(noMoreView);
                break;
            case 3:
                TextView noUpdateText = new TextView(parent.getContext());
                holder = new NoUpdateHolder(noUpdateText);
                break;
            case 4:
                View errorView = inflater.inflate(R.layout.layout_vine_error_item, parent, false);
                holder = new RetryViewHolder(errorView);
                break;
            case 5:
                View adView = inflater.inflate(R.layout.layout_vine_ad_item, parent, false);
                holder = new VineAdViewHolder(adView);
                break;
            case 6:
                View hotEventNoMoreView = inflater.inflate(R.layout.layout_vine_hot_event_no_more_item, parent, false);
                holder = new NoMoreHolder(hotEventNoMoreView);
                break;
            default:
                holder = new EmptyHolder(parent.getContext());
                break;
        }
        // Every holder, whatever its type, gets the presenter as action listener and the view as
        // listener.
        holder.setActionListener(this.listener);
        holder.setListener(this.view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions out of range and holders that are not VineBaseViewHolder are left unbound.
        if (this.items == null || position < 0 || position >= this.items.size() || !(holder instanceof VineBaseViewHolder)) {
            return;
        }
        ((VineBaseViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof VineBaseViewHolder) {
            ((VineBaseViewHolder) holder).onAttached();
        }
        // Load more when a holder close to the end gets attached
        if (!this.items.isEmpty() && getItemViewType(this.items.size() - 1) != 1) {
            int position = holder.getAdapterPosition();
            int count = getItemCount();
            // Example: with 10 items, attaching position 7 gives 10 - 7 = 3 and triggers loadMore;
            // with fewer than 3 items every attach triggers it. Nothing loads when the last entry
            // maps to view type 1.
            if (count - position == 3 || count < 3) {
                this.listener.loadMore();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof VineBaseViewHolder) {
            ((VineBaseViewHolder) holder).onDetached();
        }
    }

    private void setView(VineContract.View2 view) {
        this.view = view;
    }

    private void setListener(VineContract.Presenter listener) {
        this.listener = listener;
    }

    public void setItems(List<Object> items) {
        updateItems(items);
    }

    private void updateItems(List<Object> list) {
        // The diff must be computed before items is cleared, because the callback reads this.items
        // as the old list by reference; calculateDiff finishes here, so the later clear does not
        // change the result. Move detection is on.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new VineDiffCallback(this.items, list), true);
        this.items.clear();
        this.items.addAll(list);
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                VineAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                // Removals go to the view first, then to the adapter; insertions, moves and
                // changes reach only the adapter.
                if (VineAdapter.this.view != null) {
                    VineAdapter.this.view.notifyItemRangeRemoved(position, count);
                }
                VineAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                VineAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                VineAdapter.this.notifyItemRangeChanged(position, count, VineAdapter.this.items);
            }
        });
    }

    /**
     * Compares entries by equals only, so areContentsTheSame is always true for matched items and
     * DiffUtil reports no changes, only insertions, removals and moves.
     */
    static class VineDiffCallback extends DiffUtil.Callback {
        private final List<Object> newItems;
        private final List<Object> oldItems;

        VineDiffCallback(List<Object> oldItems, List<Object> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldItems.get(oldItemPosition).equals(this.newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return areItemsTheSame(oldItemPosition, newItemPosition);
        }
    }

    /**
     * Ends the registration made in the constructor; until it is called the adapter keeps
     * receiving CardRemovedEvent.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, where RecyclerView expects adapter data and notifications to
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardRemovedEvent event) {
        if (event == null || this.items == null || this.items.isEmpty()) {
            return;
        }
        int itemsSize = this.items.size();
        int index = 0;
        // Linear search for the first VideoLiveCard whose id equals the event's card id; index
        // ends at -1 when none matches. Only that first match is removed, and unlike removals in
        // updateItems the view is not told.
        while (true) {
            if (index >= itemsSize) {
                index = -1;
                break;
            }
            Object item = this.items.get(index);
            if ((item instanceof VideoLiveCard) && ((Card) item).id.equals(event.getCardId())) {
                break;
            }
            index++;
        }
        if (index > -1) {
            this.items.remove(index);
            notifyItemRemoved(index);
        }
    }
}
