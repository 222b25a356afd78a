/*
 * Renders one bought album and opens it on a tap. The constructor inflates card_fm_pay_audio,
 * finds the cover and title views, and registers the holder as the root's click listener. bindData
 * keeps the XiMaPaidBean and PaidElementHelper, then shows the bean's image and title. onClick
 * passes the stored bean to the helper's openAlbum.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder2;
import unnamed.PaidElementHelper;

/**
 * One row of the bought album list: cover and title; a tap opens the album.
 */
public class XiMaMyFMPaidViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    private final YdNetworkImageView coverView;
    private final YdTextView titleView;
    private XiMaPaidBean bean;
    private PaidElementHelper helper;

    public XiMaMyFMPaidViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_fm_pay_audio, parent, false));
        coverView = findViewById(R.id.fm_img_cover);
        titleView = findViewById(R.id.fm_title);
        rootView.setOnClickListener(this);
    }

    public void bindData(XiMaPaidBean bean, PaidElementHelper helper) {
        this.bean = bean;
        this.helper = helper;
        // bean must be non-null; its image and title are read without a check.
        coverView.setImageUrl(bean.image, 5, false);
        titleView.setText(bean.title);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both fields are set only by bindData, so a tap before binding does nothing.
        if (bean != null && helper != null) {
            helper.openAlbum(v.getContext(), bean);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
