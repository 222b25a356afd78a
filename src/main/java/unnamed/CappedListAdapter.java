/*
 * Feeds a RecyclerView from a capped window of items. The constructor moves the first batch into
 * visibleItems and keeps the overflow in pendingItems. Each bind passes the visible item to a
 * RecommendedWeMediaHolder and then to the subclass hook. The adapter registers on the default
 * EventBus when built. While registered, a FollowStateEvent replaces the matching visible row with
 * the next pending item. Subclasses supply isSameItem for that match and onBindHolder for extra
 * binding. unregisterEvents stops event delivery.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CappedListAdapter<T, VH extends RecommendedWeMediaHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Items not yet shown; index 0 is the next replacement that onUpdateFollowStateEvent hands
     * out.
     */
    private List<T> pendingItems = new ArrayList<>();
    private List<T> visibleItems = new ArrayList<>();

    public CappedListAdapter(List<T> items) {
        pendingItems.clear();
        pendingItems.addAll(items);
        visibleItems.clear();
        moveToVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // show at most 15 items; the rest are kept to replace items that change state
    private void moveToVisible() {
        // With 20 items, the first 15 become visible and 5 stay pending. removeAll then drops from
        // pending every element equal to a visible one, so duplicates of shown items are discarded
        // too.
        if (pendingItems.size() > 15) {
            visibleItems.addAll(pendingItems.subList(0, 15));
        } else {
            visibleItems.addAll(pendingItems);
        }
        pendingItems.removeAll(visibleItems);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem((RecommendedWeMediaHolder) holder, position);
    }

    public void bindItem(@NonNull RecommendedWeMediaHolder holder, int position) {
        holder.bind(visibleItems.get(position));
        onBindHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the item's hashCode, so two equal items get the same id.
        return visibleItems.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onUpdateFollowStateEvent(FollowStateEvent event) {
        // Nothing is swapped when no pending item is left or the event has no channel id; the
        // method then returns false.
        if (!pendingItems.isEmpty() && event != null && !TextUtils.isEmpty(event.getChannelId())) {
            for (int i = visibleItems.size() - 1; i >= 0; i--) {
                T item = visibleItems.get(i);
                if (isSameItem(item, event.getChannelId())) {
                    visibleItems.remove(item);
                    visibleItems.add(i, pendingItems.get(0));// insert the replacement at the same position, not at the end
                    notifyItemChanged(i);
                    // The pending item is removed only after it has been inserted, and the method
                    // returns at once, so each event replaces at most one visible row.
                    pendingItems.remove(0);
                    return true;
                }
            }
        }
        return false;
    }


    public void unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void onBindHolder(@NonNull RecommendedWeMediaHolder holder, int position);
    protected abstract boolean isSameItem(T item, String channelId);
}
