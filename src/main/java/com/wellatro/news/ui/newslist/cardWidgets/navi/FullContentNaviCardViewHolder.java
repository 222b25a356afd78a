/*
 * Builds a navigation card as a LinearLayout filled in code with one centred text button per
 * entry. On each bind the buttons are rebuilt from card.contentList. A tap hands the entry, its
 * index and the current clickType to a click helper that all the buttons share. Subclasses reuse
 * this class by passing a vertical orientation or by changing clickType.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;

import unnamed.BaseCardHandler;

/**
 * A navigation card shown as a row of buttons ("button" style): one per entry, by its title; a
 * tap opens the entry.
 */
public class FullContentNaviCardViewHolder extends NewsBaseViewHolder<FullContentNaviCard, BaseCardHandler<FullContentNaviCard>> {
    /**
     * Created once per holder and shared by every button the holder builds.
     */
    private final FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");
    private final LinearLayout container;
    /** How a tap opens an entry's channel. */
    protected FullContentNaviClickHelper.ClickType clickType = FullContentNaviClickHelper.ClickType.NORMAL;

    public FullContentNaviCardViewHolder(ViewGroup parent) {
        // The public constructor makes a horizontal row; the protected one lets subclasses choose
        // the orientation of the same container.
        this(new LinearLayout(parent.getContext()), LinearLayout.HORIZONTAL);
    }

    protected FullContentNaviCardViewHolder(LinearLayout container, int orientation) {
        super(container, new BaseCardHandler<FullContentNaviCard>());
        this.container = container;
        container.setOrientation(orientation);
        // Full width, with the height taken from the buttons.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onBindData() {
        // Clearing first keeps a recycled holder from piling the new card's buttons onto the
        // previous card's.
        container.removeAllViews();
        for (int i = 0; i < card.contentList.size(); i++) {
            final FullContentNaviItem item = card.contentList.get(i);
            // The listener cannot capture the loop variable, so each button keeps its own copy of
            // its index along with its entry.
            final int position = i;
            TextView button = new TextView(container.getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickType is read when the tap happens, so a subclass that sets it in its
                    // constructor, as the hit-movie holder does, changes every button.
                    clickHelper.onClick(v.getContext(), item, position, clickType);
                }
            });
            // In a horizontal row, width 0 with weight 1 gives every button an equal share; for
            // example, four entries take a quarter each.
            container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
