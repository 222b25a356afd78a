/*
 * Reuses the Kuaishou video card view for search results, with its own layout, a 4-card minimum
 * and 5-card target, evenly spaced items, and a card-wide click that opens the first content item.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.BaseNewsCardHolder;
import unnamed.DensityUtil;
import unnamed.ItemSpacingDecoration;

@NBSInstrumented
public class SearchResultKuaishouCardView extends ThemeSpecialKuaishouVideoCardView {

    /**
     * Resolved once when the class loads, and used for both outer gaps of the item decoration.
     */
    public static final int dividerSize = DensityUtil.getDimensionPx(R.dimen.theme_search_kuaishou_divider);

    public SearchResultKuaishouCardView(Context context) {
        super(context);
    }

    public SearchResultKuaishouCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultKuaishouCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_searchresult_kuaishou_video_cardview;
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
        // Opens only the first item of contentList, so the card must hold at least one item when
        // clicked.
        actionHelper.handleItemClick(context, card.contentList.get(0), null, 0, 0);
        NBSActionInstrumentation.onClickEventExit();
    }
}
