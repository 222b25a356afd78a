/*
 * A view holder for one comic group in the comic channel, built entirely in code. The root is a
 * vertical LinearLayout with 15dp padding, holding a title TextView above a horizontally scrolling
 * RecyclerView. Each holder creates one ComicAlbumAdapter and keeps it across binds. Binding sets
 * the title and hands the group's albums, its title and the extra presenter to that adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.comic.ComicOperationalCard;

import unnamed.AdCardPresenter;
import unnamed.BindableViewHolder;
import unnamed.ComicAlbumAdapter;
import unnamed.DensityUtil;

/**
 * A comic group in the comic channel: its title over a row of its albums.
 */
public class ComicHomeGroupViewHolder extends BindableViewHolder<ComicOperationalCard, AdCardPresenter> {
    private final TextView titleView;
    /**
     * Created with the holder and kept for every bind, so a recycled holder refills the same
     * adapter instead of making a new one.
     */
    private final ComicAlbumAdapter adapter = new ComicAlbumAdapter();

    public ComicHomeGroupViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        LinearLayout root = (LinearLayout) itemView;
        root.setOrientation(LinearLayout.VERTICAL);
        // The root is a direct child of the outer RecyclerView, so it takes
        // RecyclerView.LayoutParams: full width, with height wrapping the title and album row.
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 15dp is converted to pixels and applied to all four sides.
        int padding = DensityUtil.dp2px(15);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(parent.getContext());
        root.addView(titleView);
        RecyclerView albumList = new RecyclerView(parent.getContext());
        // Horizontal and not reversed, so the first album sits at the start edge.
        albumList.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        albumList.setAdapter(adapter);
        root.addView(albumList);
    }

    @Override
    public void onBindWithExtra(ComicOperationalCard card, AdCardPresenter extra) {
        titleView.setText(card.title);
        // The group title goes to the adapter as well as to the title view.
        adapter.updateAlbums(card.contentList, card.title, extra);
    }
}
