/*
 * Renders one favorite album and opens its detail page on a tap. The constructor inflates
 * card_fm_pay_audio, finds the cover and title views, and registers the holder as the root's click
 * listener. onBind keeps the bean and the card args, then shows the favorite's image and title.
 * onClick builds the detail-page launch from those two stored values.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseViewHolder2;
import unnamed.XimaFavoriteCardArgs;

/**
 * One row of the favorite album list: cover and title; a tap opens the album.
 */
public class XiMaMyFMFavoriteCardViewHolder extends BaseViewHolder2 implements View.OnClickListener {
    private final YdNetworkImageView coverView;
    private final YdTextView titleView;
    private XiMaFavoriteBean bean;
    private XimaFavoriteCardArgs args;

    public XiMaMyFMFavoriteCardViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_fm_pay_audio, parent, false));
        coverView = findViewById(R.id.fm_img_cover);
        titleView = findViewById(R.id.fm_title);
        rootView.setOnClickListener(this);
    }

    public void onBind(XiMaFavoriteBean bean, XimaFavoriteCardArgs args) {
        this.bean = bean;
        this.args = args;
        // bean and bean.favorite must be non-null here, because both are dereferenced without a
        // check.
        coverView.setImageUrl(bean.favorite.mImage, 5, false);
        titleView.setText(bean.favorite.mTitle);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A tap before onBind is ignored. Otherwise the detail page opens from the favorite's
        // source doc id and card type, plus args.element, with two null arguments in between.
        if (bean != null && args != null) {
            XimaRouterActivity.launchToAlbumDetailPage(v.getContext(), bean.favorite.mSourceDocId,
                    bean.favorite.cType, null, null, args.element);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
