/*
 * Shows a hot-picks card as a three-column grid of albums. The constructor sets a three-span
 * GridLayoutManager and a GridSpacingDecoration that leaves the first row without top space. Bind
 * hands the card to the XimaHotBoutiqueAction and then builds a fresh HotAudioAdapter that copies
 * the card's contentList. Every grid cell is an XiMaFMAlbumItemViewHolder that shares that action
 * helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardPresenter;
import unnamed.DensityUtil;
import unnamed.XiMaFMAlbumItemViewHolder;
import unnamed.XimaHotBoutiqueAction;

/**
 * 热门精选 电台列表 单个item viewholder
 * 3 列grid布局
 *
 */

public class XiMaFMHotBoutiqueAudiosViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMHotBoutiqueAudiosCard, XimaHotBoutiqueAction> {

    private final YdRecyclerView recyclerView;

    public XiMaFMHotBoutiqueAudiosViewHolder(ViewGroup root) {
        super(root, R.layout.card_xima_fm_hot_audio_list, new XimaHotBoutiqueAction());

        recyclerView = (YdRecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // Each cell gets 4dp on the left and right, 6dp on top from the second row onward, and no
        // bottom inset.
        recyclerView.addItemDecoration(new GridSpacingDecoration(DensityUtil.dpToPx(4), DensityUtil.dpToPx(6), DensityUtil.dpToPx(4), 0));

    }

    @Override
    public void bind(XiMaFMHotBoutiqueAudiosCard item, AdCardPresenter extraData) {
        super.bind(item, extraData);

        // setCard runs before the adapter is built, so the helper already holds this card by the
        // time any cell is bound.
        actionHelper.setCard(item);
        setupAdapter();
    }

    private void setupAdapter() {
        HotAudioAdapter adapter = new HotAudioAdapter(getActivity(), actionHelper);
        adapter.setAlbums(item.contentList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetached() {
        super.onDetached();
    }

    public static class HotAudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private XimaHotBoutiqueAction holderData;
        private List<XiMaFMAlbumCard> albums = new ArrayList<>();

        private Context context;
        private LayoutInflater inflater;

        public HotAudioAdapter(Context context, XimaHotBoutiqueAction helper) {
            this.context = context;
            this.holderData = helper;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the given items into the adapter's own list rather than keeping the caller's
         * list, so later changes to contentList do not show here. A null argument makes addAll
         * throw a NullPointerException.
         */
        public void setAlbums(List<XiMaFMAlbumCard> albums) {
            if (this.albums == null) {
                this.albums = new ArrayList<>();
            } else {
                this.albums.clear();
            }

            this.albums.addAll(albums);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = inflater.inflate(R.layout.card_xima_fm_hot_audio_child, parent, false);
            return new XiMaFMAlbumItemViewHolder(view, holderData);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Cells from onCreateViewHolder are always this type; the check only skips binding for
            // any other holder.
            if (holder instanceof XiMaFMAlbumItemViewHolder) {
                ((XiMaFMAlbumItemViewHolder) holder).bindAlbum(albums.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return albums == null ? 0 : albums.size();
        }
    }


    /**
     * Gives every cell the same fixed insets except on top, where adapter positions 0 to 2 (the
     * first row of a three-column grid) get zero. For example, position 2 gets a top inset of 0,
     * while position 3 gets the 6dp spacing.
     */
    static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int leftSpacing;
        private int topOtherSpacing;
        private int rightSpacing;
        private int bottomSpacing;

        public GridSpacingDecoration(int left, int top, int right, int bottom) {
            this.leftSpacing = left;
            this.topOtherSpacing = top;
            this.rightSpacing = right;
            this.bottomSpacing = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view that is no longer in the adapter gets NO_POSITION, which is -1, so it also
            // passes the <= 2 test and gets no top space.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int topSpacing;
            if (childAdapterPosition <= 2) {
                topSpacing = 0;//第一行不用高度
            } else {
                topSpacing = topOtherSpacing;
            }
            outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing);
        }
    }
}
