/*
 * Feeds joke cards to a RecyclerView and picks one of three joke view holders from each card's
 * displayType. Each bind passes the card with an AdCardPresenter built from the RefreshData and
 * context. Multi-picture holders are released when recycled or when the adapter leaves its
 * RecyclerView. getItem, getDataCount, setData, getList and setListView return null or 0, or do
 * nothing, and getPresenter returns the UGCPresenter from the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.joke.AbstractJokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeMultiPicCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.joke.JokePictureCardViewHolder;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdCardPresenter;
import unnamed.BaseAdapter2;
import unnamed.NewsAdapter;
import unnamed.ScrollableList;

public class UGCAdapter extends BaseAdapter2<UgcJokeCard> implements NewsAdapter {
    private final AdCardPresenter helper;
    private final UGCPresenter presenter;
    /**
     * Multi-picture holders bound so far, kept so onDetachedFromRecyclerView can release each one.
     */
    private final Set<RecyclerView.ViewHolder> holders = new HashSet<>(20);

    public UGCAdapter(Context context, RefreshData d, UGCPresenter presenter) {
        // The helper is bound to this adapter as host and passed to every joke holder in
        // onBindItemViewHolder.
        helper = new AdCardPresenter(d, context);
        helper.bindHost(this);
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is an ITEM_TYPE ordinal from getViewType: 0 gives the picture holder, 1 the
        // multi-picture holder, and anything else the plain joke holder.
        if (viewType == ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal()) {
            return new JokePictureCardViewHolder(parent);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_MULTI_IMAGE.ordinal()) {
            return new JokeMultiPicCardViewHolder(parent);
        } else {
            return new JokeCardViewHolder(parent);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        for (RecyclerView.ViewHolder holder : holders) {
            if (holder instanceof JokeMultiPicCardViewHolder) {
                ((JokeMultiPicCardViewHolder) holder).release();
            }
        }
        // Clearing after the release loop drops references to holders of the detached
        // RecyclerView.
        holders.clear();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not AbstractJokeCardViewHolder instances are left unbound.
        if (holder instanceof AbstractJokeCardViewHolder) {
            if (holder instanceof JokeMultiPicCardViewHolder) {
                holders.add(holder);
            }
            ((AbstractJokeCardViewHolder) holder).bind(items.get(position), helper);
        }
    }

    @Override
    public int getViewType(int position) {
        UgcJokeCard card = items.get(position);
        // Example: displayType 12 maps to ITEM_TYPE_MULTI_IMAGE, ordinal 1, which
        // onCreateItemViewHolder turns into a JokeMultiPicCardViewHolder; values other than 11 and
        // 12 fall back to the text layout.
        if (card.displayType == 11) {
            return ITEM_TYPE.ITEM_TYPE_IMAGE.ordinal();
        } else if (card.displayType == 12) {
            return ITEM_TYPE.ITEM_TYPE_MULTI_IMAGE.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_TEXT.ordinal();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Releases a multi-picture holder as soon as RecyclerView recycles it, without waiting for
        // detach.
        if (holder != null && holder instanceof JokeMultiPicCardViewHolder) {
            ((JokeMultiPicCardViewHolder) holder).release();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getDataCount() {
        return 0;
    }

    /**
     * The rows are the jokes; getDataCount belongs to NewsAdapter and counts nothing here.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setData(List<Card> data, boolean isAppend) {

    }

    @Override
    public ScrollableList getList() {
        return null;
    }

    public void setEmptyView(View view) {

    }

    public void setJokeCards(List<UgcJokeCard> data) {
        // Replaces the items through BaseAdapter2.updateItems, with null as the second argument.
        this.updateItems(data, null);
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void setListView(ScrollableList list) {

    }

    @Override
    public boolean isEmpty() {
        // Counts the items held, so it reflects the last setJokeCards call.
        return getItemCount() == 0 ? true : false;
    }

    enum ITEM_TYPE {
        ITEM_TYPE_IMAGE,
        ITEM_TYPE_MULTI_IMAGE,
        ITEM_TYPE_TEXT
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }
}
