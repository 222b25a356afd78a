/*
 * Binds the personal-center card, which has two category entries, favorites and history. Each
 * entry opens the matching page of MiguManagerActivity. The holder is the click listener for both
 * views and tells them apart by view id. Binding does not read the card's fields, so every bind
 * gives both entries the same selected state and background attribute.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguManagerActivity;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget.MiguMovieCategoryTextView;
import com.wellatro.terra.BaseViewHolder;

@NBSInstrumented
public class MiguTVPersonalCenterViewHolder extends BaseViewHolder<MiguPersonalCenterCard>
        implements View.OnClickListener {

    private MiguMovieCategoryTextView favoriteView;
    private MiguMovieCategoryTextView historyView;

    public MiguTVPersonalCenterViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_personal_center);
        favoriteView = (MiguMovieCategoryTextView) findViewById(R.id.migu_favorite);
        historyView = (MiguMovieCategoryTextView) findViewById(R.id.migu_history);
        // One listener serves both views, so any new clickable view also needs a case in onClick.
        favoriteView.setOnClickListener(this);
        historyView.setOnClickListener(this);
    }

    @Override
    public void onBind(MiguPersonalCenterCard card) {
        super.onBind(card);

        // Resets both entries to selected with the category background on every bind, so a
        // recycled holder never keeps an earlier state.
        favoriteView.setSelected(true);
        historyView.setSelected(true);
        favoriteView.setBackgroundAttr(R.attr.migu_category_bg);
        historyView.setBackgroundAttr(R.attr.migu_category_bg);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks from any other id fall through without action. The Enter and Exit calls still
        // bracket the switch either way.
        switch (v.getId()) {
            case R.id.migu_favorite:
                MiguManagerActivity.launchToMyFavoritePage(v.getContext());
                break;
            case R.id.migu_history:
                MiguManagerActivity.launchToMyHistoryPage(v.getContext());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
