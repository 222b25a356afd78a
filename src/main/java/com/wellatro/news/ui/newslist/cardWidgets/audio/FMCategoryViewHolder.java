/*
 * Shows one FM category as an icon and a name. A tap opens FMStationActivity. The holder is built
 * with a null action helper, and its tap goes straight to the activity instead of a handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdCardPresenter;
import unnamed.ItemBinder;

/**
 * One FM category: its icon and name; a tap opens the FM stations by category.
 */
public class FMCategoryViewHolder extends BaseItemViewHolderWithExtraData<FMCategoryCard, ItemBinder<FMCategoryCard>>
        implements View.OnClickListener {
    private final YdNetworkImageView iconView;
    private final YdTextView nameView;

    public FMCategoryViewHolder(ViewGroup parent) {
        // The action helper is null; nothing in this holder uses it.
        super(parent, R.layout.xima_fm_category_item, null);
        iconView = findViewById(R.id.category_icon);
        nameView = findViewById(R.id.category_name);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindWithExtra(FMCategoryCard card, AdCardPresenter extra) {
        super.onBindWithExtra(card, extra);
        // Loads the icon with size code 5 and a non-direct URL.
        iconView.setImageUrl(card.image, 5, false);
        nameView.setText(card.name);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The launch passes only the ordinal of ItemType.FM_CATEGORY as its type argument; the
        // bound card itself is not passed.
        FMStationActivity.launch(v.getContext(), FMStationActivity.ItemType.FM_CATEGORY.ordinal());
        NBSActionInstrumentation.onClickEventExit();
    }
}
