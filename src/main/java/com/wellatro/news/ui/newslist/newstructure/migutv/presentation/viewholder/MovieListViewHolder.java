/*
 * Shows a movie list card as a horizontal scrolling strip inside a holder that also carries a
 * plugin launcher. The constructor sets up the list's spacing and layout manager and creates the
 * adapter. Each bind with a movie list card hands its content list to the adapter, attaches the
 * adapter and redraws the list.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.BaseMiguTvChannelViewHolder;

import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;
import unnamed.MiguMovieListAdapter;
import unnamed.MiguTvPluginLauncher;

public class MovieListViewHolder extends BaseMiguTvChannelViewHolder<MiguTvPluginLauncher> {

    private NestedTouchRecyclerView listView;
    private MiguMovieListAdapter movieAdapter;

    public MovieListViewHolder(ViewGroup parent) {
        // A new launcher is created for each holder and handed to the base class.
        super(parent, R.layout.card_broadcasting_station_list, new MiguTvPluginLauncher());
        listView = (NestedTouchRecyclerView) findView(R.id.rv_list);
        // The three spacing values are given in dp (3, 4 and 3) and converted to pixels for the
        // current screen density.
        listView.addItemDecoration(new ItemSpacingDecoration(DensityUtil.dp2px(3.0F), DensityUtil.dp2px(4.0F),
                DensityUtil.dp2px(3.0F)));
        // The override only defers to the base layout manager, so horizontal scrolling behaves as
        // HeightDetectedLinearLayoutManager defines it.
        listView.setLayoutManager(new HeightDetectedLinearLayoutManager(parent.getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }
        });
        // The adapter is not attached here; bind attaches it once a movie list card arrives.
        movieAdapter = new MiguMovieListAdapter(getContext());
    }

    @Override
    public void bind(Card card, MiguTvPluginLauncher navigator) {
        super.bind(card, navigator);
        // Cards of other types leave the list and adapter as they were last bound.
        if (card instanceof MiguMovieListCard) {
            MiguMovieListCard movieListCard = (MiguMovieListCard) card;
            movieAdapter.setMovies(movieListCard.contentList);
            // The adapter is set again on every bind, then notified so the new movies are drawn.
            listView.setAdapter(movieAdapter);
            movieAdapter.notifyDataSetChanged();
        }
    }
}
