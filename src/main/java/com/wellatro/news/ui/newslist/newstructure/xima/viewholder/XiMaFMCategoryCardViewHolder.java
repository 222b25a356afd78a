/*
 * Renders one audio category row and opens that category's album list on a tap. The constructor
 * inflates xima_fm_category_item, finds the icon and name views, and registers the holder as the
 * root's click listener. onBind stores the card and shows its image and name. onClick works from
 * that stored card, so only taps after a bind do anything.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder2;

/**
 * One row of the audio category list: icon and name; a tap opens the category's albums.
 */
public class XiMaFMCategoryCardViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    private final YdNetworkImageView iconView;
    private final YdTextView nameView;
    private XiMaFMCategoryCard card;

    public XiMaFMCategoryCardViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.xima_fm_category_item, parent, false));
        iconView = findViewById(R.id.category_icon);
        nameView = findViewById(R.id.category_name);
        rootView.setOnClickListener(this);
    }

    /**
     * @param extra not used by this row
     */
    public void onBind(XiMaFMCategoryCard card, Object extra) {
        this.card = card;
        iconView.setImageUrl(card.image, 5, false);
        nameView.setText(card.name);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole handler and stay paired
        // whichever branch runs.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap before any onBind finds card null and is ignored; otherwise the album list opens
        // with the card's id and name, and the last argument left null.
        if (card != null) {
            XimaRouterActivity.launchToAlbumListPage(v.getContext(), card.id, card.name, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
