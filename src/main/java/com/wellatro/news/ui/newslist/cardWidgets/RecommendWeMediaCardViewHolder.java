/*
 * Shows a horizontal list of we-media items inside one feed card, with a WeMediaCardPresenter
 * acting as both this holder's action helper and the adapter's listener. The constructor wires
 * these together: the adapter reports item events to the presenter, and the presenter gets this
 * holder as its view so it can call back. Binding tells the presenter which card is current before
 * the adapter receives new data. Attaching starts the presenter and detaching stops it, so it
 * works only while the row is in the list; it calls onDataReady when the adapter should redraw.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;

import unnamed.AdCardPresenter;
import unnamed.WeMediaCallbacks;
import unnamed.WeMediaCardPresenter;
import unnamed.WeMediaRecommendAdapter;

/**
 * A horizontal row of recommended we-media channels (at most 15), each with its follow button.
 * The card's presenter handles the follows and opens a channel's profile; it listens for follow
 * changes while the row is on screen.
 */
public class RecommendWeMediaCardViewHolder
        extends NewsBaseViewHolder<WeMediaRecommendCard, WeMediaCardPresenter<WeMediaRecommendCard>>
        implements WeMediaCallbacks.WeMediaPresenter {
    private final WeMediaRecommendAdapter adapter;
    private final RecommendWeMediaRecyclerView listView;

    public RecommendWeMediaCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_recommend_wemedia_ns, new WeMediaCardPresenter<WeMediaRecommendCard>());
        listView = findView(R.id.card_recommend_wemedia_list);
        adapter = new WeMediaRecommendAdapter(getContext());
        adapter.setListener(actionHelper);
        listView.setChannelAdapter(adapter);
        // Registers this holder as the presenter's view; onDataReady and isAlive are what the
        // presenter can then call.
        actionHelper.setView(this);
    }

    @Override
    public void onBindWithExtra(WeMediaRecommendCard data, AdCardPresenter extra) {
        super.onBindWithExtra(data, extra);
        // The presenter learns the current card before the adapter is refilled below.
        actionHelper.onChannelSelected(data);
        // With no extra presenter, the adapter is bound with null refresh data and only the card.
        adapter.bind(extra != null ? extra.refreshData : null, data);
        adapter.setCard(data);
    }

    @Override
    public void onAttached() {
        actionHelper.start();
    }

    @Override
    public void onDetached() {
        actionHelper.stop();
        // Runs after the presenter is stopped, so the list reports its visible items once it has
        // gone off screen.
        listView.updateVisibleItems();
    }

    @Override
    public void onDataReady() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(WeMediaCallbacks.WeMediaAdapterListener presenter) {
    }

    @Override
    public boolean isAlive() {
        // True while the row's view has a parent, i.e. it is still attached to the list; a
        // detached or recycled row returns false.
        return itemView.getParent() != null;
    }
}
