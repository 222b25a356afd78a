/*
 * Adapts a list of Card objects to a scrollable list and prefetches news details for cards on
 * screen. Items arrive through setData, which can diff them against the current list. The base
 * class binds them, except profile comments, which are wrapped first. A nested observer reacts to
 * data changes and to scroll stops. In both cases it passes each visible card, with the host's
 * source type and channel id, to the prefetcher.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class CardListAdapter2 extends BaseRecyclerAdapter3<Card, AdCardPresenter> implements NewsAdapter {
    /**
     * This field is static and only the first constructor call creates it, so all instances share
     * it. In that pool, view type -999 keeps zero recycled views.
     */
    private static RecyclerView.RecycledViewPool sharedPool;
    private final CardListAdapter2.CardExposureObserver observer;
    private final CardExposureListener listener;
    private ScrollableList recyclerView;
    private IRefreshPagePresenter<Card> presenter;

    public CardListAdapter2(AdCardPresenter data, CardExposureListener listener) {
        super(CardTypeRegistry.getInstance(), data);

        this.observer = new CardListAdapter2.CardExposureObserver();
        this.listener = listener;
        data.bindHost(this);
        if (sharedPool == null) {
            sharedPool = new RecyclerView.RecycledViewPool();
            sharedPool.setMaxRecycledViews(-999, 0);
        }
        // The observer is registered only after its field is assigned. From here on, each
        // notifyDataSetChanged reaches onChanged and prefetches the first five positions.
        registerAdapterDataObserver(observer);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        long startTime = System.currentTimeMillis();
        RecyclerView.ViewHolder holder = super.onCreateHolder(parent, viewType);
        LogUtils.logDebug("CreateViewHolder", "time = " + (System.currentTimeMillis() - startTime));
        return holder;
    }

    /**
     * Each profile comment is wrapped in a new ProfileCommentWrapper and bound with host, but only
     * if the holder is a BindableViewHolder. All other items use the base binding.
     */
    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Card item = items.get(position);

            if (item instanceof NewProfileComment) {
                ProfileCommentWrapper wrapper = new ProfileCommentWrapper();
                wrapper.setNewProfileComment((NewProfileComment) item);

                if (holder instanceof BindableViewHolder) {
                    ((BindableViewHolder) holder).bind(wrapper, host);
                }

            } else {
                super.onBindHolder(holder, position);
            }

        } catch (Exception e) {
            // Exceptions are swallowed so one bad card does not break the list. The view type at
            // that position is marked broken, the error is reported, and a broken_card event is
            // counted under the holder's class name.
            BrokenCardRegistry.markBroken(getViewType(position));
            Analytics.reportException(e);
            Analytics.trackEvent((Context) null, "broken_card", "onBindViewHolder", holder.getClass().getSimpleName());
        }

        LogUtils.logWarning("NewRecyclerViewAdapter", "bindHolder: " + holder.getClass().getSimpleName());
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    /**
     * Removing each listener before adding it keeps it registered only once across repeated calls.
     * The exposure observer is attached only to a RecyclerView, while the external listener goes
     * on any list. recyclerView must not be null.
     */
    @Override
    public void setListView(ScrollableList recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView instanceof RecyclerView) {
            recyclerView.removeScrollListener(observer);
            recyclerView.addScrollListener(observer);
        }

        recyclerView.removeScrollListener(listener);
        recyclerView.addScrollListener(listener);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ScrollableList getList() {
        return recyclerView;
    }

    /**
     * setPresenter must have run first; CardListAdapterProvider calls it right after construction.
     */
    @Override
    public void onRetry(View errorView) {
        presenter.retry();
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    /**
     * With diff false, applyData gets a null callback instead of a CardDiffCallback that compares
     * the current items with the new list.
     */
    @Override
    public void setData(List<Card> data, boolean diff) {
        ViewListBinder.bind((View) getRecyclerView(), data);
        if (diff) {
            CardDiffCallback callback = new CardDiffCallback(items, data);
            applyData(data, callback);
        } else {
            applyData(data, null);
        }
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Removes the listeners from the list stored by setListView, not from the RecyclerView
     * argument, so setListView must have run before detachment.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView.removeScrollListener(observer);
        this.recyclerView.removeScrollListener(listener);
    }

    class CardExposureObserver extends RecyclerView.AdapterDataObserver implements ScrollableList.ScrollListener {

        private CardExposureObserver() {
        }

        @Override
        public void onChanged() {
            // No layout is read here. Positions 0 to 4 are assumed to be visible, and
            // reportVisibleCards trims them to the list size.
            reportVisibleCards(0, 4);
        }

        @Override
        public void onScrollStateChanged(ScrollableList recyclerView, int newState) {
            // Acts only when scrolling has stopped, the device is on a connected Wi-Fi network,
            // and the list is a RecyclerView with a LinearLayoutManager.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && NetTypeUtil.isWifi()
                    && NetTypeUtil.isNetworkConnected()
                    && recyclerView instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) recyclerView).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    reportVisibleCards(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }
            }
        }

        @Override
        public void onScrolled(ScrollableList recyclerView, int dx, int dy, int scrollX, int scrollY, int deltaY) {
        }

        /**
         * Clamps the last index to the item count, then walks the inclusive range. Example: with 3
         * items and the range 0 to 4, last becomes 2 and positions 0, 1 and 2 are prefetched. With
         * 0 items, last becomes -1, first (0) is greater, and the method returns.
         */
        private void reportVisibleCards(int firstVisty, int lastVisty) {
            int itemCount = getCount();
            if (lastVisty >= itemCount) {
                lastVisty = itemCount - 1;
            }

            if (firstVisty > lastVisty) {
                return;
            }

            RefreshData refreshData = host.refreshData;
            for (int i = firstVisty; i <= lastVisty; i++) {
                Object obj = getItem(i);

                if (obj instanceof Card) {
                    Card card = (Card) obj;
                    NewsDetailPrefetcher.getInstance().prefetch(card, refreshData.sourceType, refreshData.channel.id);
                }
            }
        }
    }
}
