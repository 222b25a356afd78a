package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.view.ViewGroup;

import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramListViewHolder;

import unnamed.BindableViewHolder;
import unnamed.MiguTvPluginLauncher;

/**
 * A Migu program list in a feed: the Migu TV page's row (MiguProgramListViewHolder), bound with a
 * plug-in launcher as that page binds it; a tap on a program opens it.
 */
public class MiguProgramListCardViewHolder extends BindableViewHolder<MiguProgramListCard, Object> {
    private final MiguProgramListViewHolder row;
    private final MiguTvPluginLauncher launcher = new MiguTvPluginLauncher();

    public MiguProgramListCardViewHolder(ViewGroup parent) {
        this(new MiguProgramListViewHolder(parent));
    }

    private MiguProgramListCardViewHolder(MiguProgramListViewHolder row) {
        super(row.itemView);
        this.row = row;
    }

    @Override
    public void onBindWithExtra(MiguProgramListCard card, Object extra) {
        row.bind(card, launcher);
    }
}
