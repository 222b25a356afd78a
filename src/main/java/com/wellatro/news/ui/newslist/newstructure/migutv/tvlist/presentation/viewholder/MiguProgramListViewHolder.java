package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;

import unnamed.MiguProgramAdapter;
import unnamed.MiguTvPluginLauncher;

/**
 * The programs of a Migu TV channel list, in a row that scrolls sideways.
 */
public class MiguProgramListViewHolder extends BaseMiguTvChannelViewHolder<MiguTvPluginLauncher> {
    private final MiguProgramAdapter programAdapter;

    public MiguProgramListViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_broadcasting_station_list, null);
        NestedTouchRecyclerView listView = findView(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        programAdapter = new MiguProgramAdapter(parent.getContext());
        listView.setAdapter(programAdapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Card card, MiguTvPluginLauncher launcher) {
        super.bind(card, launcher);
        if (card instanceof MiguProgramListCard) {
            programAdapter.setCards(((MiguProgramListCard) card).contentList);
        }
    }
}
