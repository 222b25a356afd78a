/*
 * Turns a list of Card items into rows of classify entries and passes the MiguClassifyActionHelper
 * it is given both to each row's bind call and, at construction, a reference back to this adapter.
 * onCreateItemViewHolder builds a MiguChannelClassifyViewHolder for view type 0 and an
 * AdBaseViewHolder for any other type, while getViewType answers 0 for every position. A row click
 * goes from the holder's itemView listener through notifyItemClicked to the registered
 * OnItemClickListener. setSelectedPosition stores the chosen row and redraws the list, and several
 * NewsAdapter methods do nothing or return null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.viewholder.MiguChannelClassifyViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class MiguChannelClassifyAdapter extends BaseAdapter2<Card> implements NewsAdapter {
    /**
     * Shared with every classify holder through bind; the constructor also registers this adapter
     * with it.
     */
    private final MiguClassifyActionHelper presenter;
    /**
     * Read when each holder is created and again on each click; null means no click handler is
     * attached.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Row index handed in through setSelectedPosition; 0 until then.
     */
    private int selectedPosition;


    MiguChannelClassifyAdapter(MiguClassifyActionHelper presenter) {
        super();
        this.presenter = presenter;
        // Registration happens before any row can be bound, so the helper already knows this
        // adapter when bind first runs.
        presenter.setAdapter(this);
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        // getChannelPresenter returns null, so this returns null as well.
        return getChannelPresenter();
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        // do nothing
    }

    @Override
    public void setListView(ScrollableList recyclerView) {
        // do nothing
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case 0:
                viewHolder = new MiguChannelClassifyViewHolder(parent);
                break;
            default:
                viewHolder = new AdBaseViewHolder(parent.getContext());
        }
        // Clicks are wired once per holder, at creation, and only if a listener is set by then;
        // holders created before setOnItemClickListener get no click handler.
        bindClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items.get throws for a position outside the current items.
        Card card = items.get(position);
        // Holders of any other type are left unbound.
        if (holder instanceof MiguChannelClassifyViewHolder) {
            ((MiguChannelClassifyViewHolder) holder).bind(card, presenter);
        }
    }

    @Override
    public void setData(List<Card> cards, boolean isCommentCard) {
        // isCommentCard is ignored, and null is passed as the second argument of updateItems.
        updateItems(cards, null);
    }

    @Override
    public ScrollableList getList() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    public Card getCard(int positon) {
        return items.get(positon);
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public void onViewAttached(View itemView) {
        // do nothing
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row, not just the old and new selections.
        notifyDataSetChanged();
    }

    private void bindClickListener(final RecyclerView.ViewHolder holder) {
        if (holder != null) {
            final View itemView = holder.itemView;
            if (itemView != null && getOnItemClickListener() != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // getLayoutPosition is read at click time, so the index matches the
                        // current layout rather than the position the holder had when it was
                        // created.
                        notifyItemClicked(v, holder.getLayoutPosition());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    private void notifyItemClicked(View itemView, int position) {
        OnItemClickListener listener = getOnItemClickListener();
        if (listener != null) {
            // The listener receives this adapter as its parent argument.
            listener.onItemClick(this, itemView, position);
        }
    }

    public IChannelPresenter getChannelPresenter() {
        return null;
    }


    public interface OnItemClickListener {
        void onItemClick(NewsAdapter parent, View itemView, int position);
    }

}
