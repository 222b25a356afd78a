/*
 * Renders one play-history album and opens it on a tap. The constructor inflates
 * card_fm_pay_audio, finds the cover and title views, and registers the holder as the root's click
 * listener. bindData keeps the CategoryInfo and HistoryElementHelper, then shows the album's image
 * and name. onClick passes the stored info to the helper's openAlbum.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder2;
import unnamed.CategoryInfo;
import unnamed.HistoryElementHelper;

/**
 * One row of the play history list: the album's cover and title; a tap opens the album.
 */
public class XiMaMyFMHistoryCardViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    private final YdNetworkImageView coverView;
    private final YdTextView titleView;
    private CategoryInfo info;
    private HistoryElementHelper helper;

    public XiMaMyFMHistoryCardViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_fm_pay_audio, parent, false));
        coverView = findViewById(R.id.fm_img_cover);
        titleView = findViewById(R.id.fm_title);
        rootView.setOnClickListener(this);
    }

    public void bindData(CategoryInfo info, HistoryElementHelper helper) {
        this.info = info;
        this.helper = helper;
        // info must be non-null; its image URL and name are read without a check.
        coverView.setImageUrl(info.getImageUrl(), 5, false);
        titleView.setText(info.getName());
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both fields are set only by bindData, so a tap before binding does nothing.
        if (info != null && helper != null) {
            helper.openAlbum(v.getContext(), info);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
