/*
 * Search-result variant of the Kuaishou video view holder: it inflates the search layout with a
 * new CardClickHandler, asks for 4 to 5 cards with even spacing, and opens the first content item
 * when the card is clicked.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.BaseNewsCardHolder;
import unnamed.CardClickHandler;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;

@NBSInstrumented
public class SearchResultKuaishouCardViewHolder extends ThemeSpecialKuaishouVideoViewHolder {

    /**
     * Resolved once when the class loads and shared by every holder's decoration.
     */
    public static final int dividerSize = DensityUtil.getDimensionPx(R.dimen.theme_search_kuaishou_divider);

    public SearchResultKuaishouCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_searchresult_kuaishou_video_cardview, CardClickHandler.create());
    }

    @Override
    protected int getMinCardCount() {
        return 4;
    }

    @Override
    protected int getTargetCardCount() {
        return 5;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new ItemSpacingDecoration(dividerSize, BaseNewsCardHolder.cardWidth, dividerSize);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A click needs a non-empty contentList, because only item 0 is opened.
        actionHelper.handleItemClick(getContext(), card.contentList.get(0), null, 0, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
