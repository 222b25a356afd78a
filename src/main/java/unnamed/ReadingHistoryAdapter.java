/*
 * Shows reading-history cards in a RecyclerView. getItemViewType picks one of three layouts from
 * image mode and each card's displayType, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder binds the card together with the shared ReadingHistoryCardAction. The
 * list-style methods getItem, getCard, getCount and isEmpty all read the inherited items list.
 * Several interface hooks here do nothing or return null, so refresh presenters, views and
 * empty-view presenters passed in are not kept.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.BaseReadingHistoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryNoImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistorySingleImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistorySmallVideoViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class ReadingHistoryAdapter extends BaseCardListAdapter<Card> implements AdapterInterface<Card> {
    /**
     * Given to every holder on bind; set once in the constructor.
     */
    private final ReadingHistoryCardAction cardAction;

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    /**
     * The result is always null, because getChannelPresenter below returns null.
     */
    @Override
    public IRefreshPagePresenter getRefreshPresenter() {
        return getChannelPresenter();
    }

    @Override
    public void setRefreshPresenter(IRefreshPagePresenter<Card> channelPresenter) {

    }

    public IChannelPresenter getChannelPresenter() {
        return null;
    }

    @Override
    public void setView(View view) {

    }

    @Override
    public void setEmptyViewPresenter(EmptyViewPresenter emptyViewPresenter) {

    }

    /**
     * hasMore is ignored; the list goes to another setData overload with null as its second
     * argument.
     */
    @Override
    public void setData(List<Card> data, boolean hasMore) {
        setData(data, null);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public EmptyViewPresenter getEmptyViewPresenter() {
        return null;
    }

    public Card getCard(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Package-private; ReadingHistoryAdapterFactory in the same package calls it.
     */
    ReadingHistoryAdapter(ReadingHistoryCardAction cardAction) {
        this.cardAction = cardAction;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseReadingHistoryViewHolder viewHolder;
        // Unknown view types fall to the default branch and get the single-image holder, the same
        // as type 1.
        switch (viewType) {
            case 0:
                viewHolder = new ReadingHistoryNoImageViewHolder(parent);
                break;
            case 1:
                viewHolder = new ReadingHistorySingleImageViewHolder(parent);
                break;
            case 2:
                viewHolder = new ReadingHistorySmallVideoViewHolder(parent);
                break;
            default:
                viewHolder = new ReadingHistorySingleImageViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = items.get(position);
        // Every holder made in onCreateViewHolder is a BaseReadingHistoryViewHolder, so the guard
        // passes for those; any other holder is left unbound.
        if (holder instanceof BaseReadingHistoryViewHolder) {
            ((BaseReadingHistoryViewHolder) holder).bind(card, cardAction);
        }
    }

    /**
     * 0: 无图, 1: 单图, 2: 小视频
     */
    @Override
    public int getItemViewType(int position) {
        Card card = getCard(position);
        int viewType;
        // With image mode off, every card gets type 0. With it on, displayType 0 or 10 gives 0, 20
        // to 23 give 2, and anything else gives 1. For example, displayType 21 leads to
        // ReadingHistorySmallVideoViewHolder and displayType 5 to the single-image holder.
        if (VipIconHelper.isImageModeEnabled()) {
            if (card.displayType == 0 || card.displayType == 10) {
                viewType = 0;
            } else if (card.displayType == 20 || card.displayType == 21
                    || card.displayType == 23 || card.displayType == 22) {
                viewType = 2;
            } else {
                viewType = 1;
            }
        } else {
            viewType = 0;
        }
        return viewType;
    }
}
