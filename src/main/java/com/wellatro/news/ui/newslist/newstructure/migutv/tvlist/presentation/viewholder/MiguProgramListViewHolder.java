/*
 * Shows a program list card as a sideways strip of programs with a time label above it. The
 * constructor connects the strip to the holder's own program adapter and gives the time label a
 * click handler. bind fills the label and the adapter from the card and keeps the card for that
 * handler. A tap on the label combines the kept card's time with the shared current classify id,
 * read at tap time, and opens the full program list.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguFullProgramListActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

import unnamed.ChannelConstants;

import unnamed.MiguProgramAdapter;
import unnamed.MiguTvPluginLauncher;

/**
 * The programs of a Migu TV channel list, in a row that scrolls sideways, under their time; a tap
 * on the time opens the full program list of the selected category from that time.
 */
public class MiguProgramListViewHolder extends BaseMiguTvChannelViewHolder<MiguTvPluginLauncher> {
    private final MiguProgramAdapter programAdapter;
    private final TextView timeView;
    private MiguProgramListCard programList;

    public MiguProgramListViewHolder(ViewGroup parent) {
        // The helper passed to the base class is null, and bind below does not assign
        // actionHelper.
        super(parent, R.layout.card_broadcasting_station_list, null);
        NestedTouchRecyclerView listView = findView(R.id.rv_list);
        // A horizontal, non-reversed linear layout makes the programs scroll sideways, from left
        // to right.
        listView.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One adapter is created per holder and reused; each bind replaces its cards.
        programAdapter = new MiguProgramAdapter(parent.getContext());
        listView.setAdapter(programAdapter);
        timeView = findView(R.id.migu_programlist_time);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiguFullProgramData data = new MiguFullProgramData();
                // The category comes from a shared static field at click time, so it reflects
                // whatever classification is current when the label is tapped, not when the row
                // was bound.
                data.categoryId = ChannelConstants.currentClassifyId;
                // The time in milliseconds gives the list's day, and the time text becomes the
                // heading; both come from the last program list card bound.
                data.programListTime = programList.currentMillsTime;
                data.description = programList.currentTime;
                MiguFullProgramListActivity.launch(v.getContext(), data);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Card card, MiguTvPluginLauncher launcher) {
        super.bind(card, launcher);
        // Other card types leave the label text, its visibility and the adapter's cards as the
        // previous bind left them.
        if (card instanceof MiguProgramListCard) {
            programList = (MiguProgramListCard) card;
            timeView.setText(programList.currentTime);
            // The label is made visible on every bind of a program list card; nothing here hides
            // it again.
            timeView.setVisibility(View.VISIBLE);
            programAdapter.setCards(programList.contentList);
        }
    }
}
