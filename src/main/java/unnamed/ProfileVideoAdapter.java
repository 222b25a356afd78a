/*
 * Lists profile video cards. The adapter is built with a Context and an AdCardPresenter, registers
 * itself with that presenter, and passes it to every bound view holder that accepts extra data.
 * VideoLiveCard items get view type 0 and a ProfileMultiVideoViewHolder, and every other card gets
 * -1 and a DummyViewHolder. The refresh presenter and list are set after construction, and footer
 * clicks ask that presenter for the next page.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.video.ProfileMultiVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class ProfileVideoAdapter extends BaseAdapter2<Card> implements NewsAdapter {
    private IRefreshPagePresenter<Card> presenter;
    private ScrollableList footerPresenter;
    private final Context context;
    private final AdCardPresenter cardFooterData;

    public ProfileVideoAdapter(Context context, AdCardPresenter cardFooterData) {
        this.context = context;
        this.cardFooterData = cardFooterData;
        // Registers this adapter as the AdCardPresenter's host during construction.
        this.cardFooterData.bindHost(this);
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setListView(ScrollableList footerPresenter) {
        this.footerPresenter = footerPresenter;
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getDataCount() {
        return this.items.size();
    }

    @Override
    public ScrollableList getList() {
        return footerPresenter;
    }

    @Override
    public void onFooterClick(View view) {
        // setPresenter must have been called first, since presenter starts out null.
        presenter.loadMoreData();
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup group, int viewType) {
        return viewType == 0 ? new ProfileMultiVideoViewHolder(group) : new DummyViewHolder(group);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card data = this.items.get(position);
        // Only BaseItemViewHolderWithExtraData holders are bound, so a DummyViewHolder row
        // receives no data.
        if (holder instanceof BaseItemViewHolderWithExtraData) {
            ((BaseItemViewHolderWithExtraData) holder).onBindWithExtra(data, cardFooterData);
        }
    }

    @Override
    public int getViewType(int position) {
        Card data = this.items.get(position);
        // Example: a VideoLiveCard gives 0 and any other Card gives -1, which
        // onCreateItemViewHolder maps to a DummyViewHolder.
        return data instanceof VideoLiveCard ? 0 : -1;
    }

    @Override
    public void setData(List<Card> dataSource, boolean isLoadMore) {
        // isLoadMore is ignored: a first page and a later page both go through the same
        // updateItems call.
        this.updateItems(dataSource, null);
    }

    @Override
    public boolean isEmpty() {
        return this.items.isEmpty();
    }
}
