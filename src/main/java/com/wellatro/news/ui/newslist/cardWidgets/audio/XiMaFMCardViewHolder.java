/*
 * Displays a radio-station card as a horizontally scrolling row of album items. The constructor
 * sets up the nested RecyclerView once, with a spacing decoration and a horizontal
 * HeightDetectedLinearLayoutManager. Each bind builds a new ChildAdapter over the card's
 * contentList, sets it on the list, and then gives the card to the XimaCardAction. Every child
 * holder receives that same action through the adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardPresenter;
import unnamed.AppContext2;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;
import unnamed.XiMaFMAlbumViewHolder2;
import unnamed.XimaCardAction;

/**
 * 广播电台 板块式 Viewholder
 */

public class XiMaFMCardViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMCard, XimaCardAction> {

    private final NestedTouchRecyclerView recyclerView;

    public XiMaFMCardViewHolder(ViewGroup root) {
        super(root, R.layout.card_broadcasting_station_list, new XimaCardAction());

        recyclerView = (NestedTouchRecyclerView) findViewById(R.id.rv_list);
        // The decoration gets 9dp and the news list's left and right padding dimensions, all
        // converted to pixels.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(DensityUtil.dpToPx(9),
            DensityUtil.dimenToPx(R.dimen.news_list_padding_left_ns),
            DensityUtil.dimenToPx(R.dimen.news_list_padding_right_ns)));
        recyclerView.setLayoutManager(new HeightDetectedLinearLayoutManager(
            AppContext2.getAppContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void bind(XiMaFMCard card, AdCardPresenter extraData) {
        super.bind(card, extraData);
        // A new adapter is made on every bind rather than refilling the old one, so a recycled
        // holder never keeps the previous card's albums.
        setupChildList();
        actionHelper.setCard(card);
    }

    private void setupChildList() {
        ChildAdapter adapter = new ChildAdapter(getActivity(), actionHelper);
        adapter.setAlbums(item.contentList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Adapter for the horizontal row: every position uses the same child layout and an
     * XiMaFMAlbumViewHolder2 that shares the card's action helper.
     */
    public static class ChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private XimaCardAction holderData;
        private List<XiMaFMAlbumCard> albums = new ArrayList<>();

        public ChildAdapter(Context context, XimaCardAction helper) {
            holderData = helper;
        }

        /**
         * Empties the current list, then keeps the given list by reference rather than copying it.
         * If the argument is null, the adapter keeps its own list, now emptied, and shows zero
         * items.
         */
        public void setAlbums(ArrayList<XiMaFMAlbumCard> albums) {
            if (this.albums != null) {
                this.albums.clear();
            }
            if (albums != null) {
                this.albums = albums;
            }
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_broadcasting_station_list_child_itemview, parent, false);
            return new XiMaFMAlbumViewHolder2(view, holderData);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final XiMaFMAlbumViewHolder2 albumViewHolder = (XiMaFMAlbumViewHolder2) holder;

            // The position stays below getItemCount, which is the size of this same list, so get
            // is always in range.
            final XiMaFMAlbumCard item = albums.get(position);
            albumViewHolder.bindCard(item, position);

        }


    }

}
