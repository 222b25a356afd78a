/*
 * List cell for a Migu live card that hands all display to a single-image panel view with a
 * dynamic bottom panel. onBindData passes the panel the card, its image URL, and the action helper
 * as both handler arguments. A click on the panel reports the card as clicked and then opened.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelViewNew;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.BottomPanelFactory;
import unnamed.DislikeHelper;
import unnamed.MiguTvCardHandler;
import unnamed.OpenDocHelper;

/**
 * Migu live video list cell viewholder
 */

@NBSInstrumented
public class MiguTvSmallViewHolder extends NewsBaseViewHolder<MiguTvCard, MiguTvCardHandler<MiguTvCard>> {
    private final SingleImageWithDynamicBottomPanelViewNew<MiguTvCard, MiguTvCardHandler<MiguTvCard>, MiguTvCardHandler<MiguTvCard>> panelView;

    public MiguTvSmallViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_small, new MiguTvCardHandler<MiguTvCard>());
        panelView = (SingleImageWithDynamicBottomPanelViewNew) findView(R.id.single_image_view);
        panelView.setBottomPanelFactory(new BottomPanelFactory<>());
        // The panel is the click target, so taps anywhere on it reach onClick below.
        panelView.setOnClickListener(this);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        panelView.bindCard(card, card.image, actionHelper, actionHelper);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        actionHelper.onCardClick(card);
        // onCardClick runs before onCardOpened, the same order the large card uses.
        actionHelper.onCardOpened(card);
        NBSActionInstrumentation.onClickEventExit();
    }
}
