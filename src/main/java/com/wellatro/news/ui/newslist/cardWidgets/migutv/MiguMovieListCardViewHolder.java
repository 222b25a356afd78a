package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.view.ViewGroup;

import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieListViewHolder;

import unnamed.BindableViewHolder;
import unnamed.MiguTvPluginLauncher;

/**
 * A Migu movie list in a feed: the Migu TV page's row (MovieListViewHolder), bound with a plug-in
 * launcher as that page binds it; a tap on a movie opens it.
 */
public class MiguMovieListCardViewHolder extends BindableViewHolder<MiguMovieListCard, Object> {
    private final MovieListViewHolder row;
    private final MiguTvPluginLauncher launcher = new MiguTvPluginLauncher();

    public MiguMovieListCardViewHolder(ViewGroup parent) {
        this(new MovieListViewHolder(parent));
    }

    private MiguMovieListCardViewHolder(MovieListViewHolder row) {
        super(row.itemView);
        this.row = row;
    }

    @Override
    public void onBindWithExtra(MiguMovieListCard card, Object extra) {
        row.bind(card, launcher);
    }
}
