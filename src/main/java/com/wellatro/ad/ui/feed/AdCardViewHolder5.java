/*
 * Binds an icon card with a title, an optional summary, an optional source, an action-description
 * count and an icon image. Text sizes are set once, in the constructor, from the density helper. A
 * download helper is attached only when the layout has a download button. bindData then fills the
 * views from the current card and hides any view whose text is empty.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdConfig2;
import unnamed.AdDownloadButtonHelper;
import unnamed.DensityUtils;

public class AdCardViewHolder5 extends AdCardWithDownloadViewHolder {
    /**
     * The default is 60,000 ms (one minute). The constructor lowers it to 500 ms when the shared
     * ad config reports mode 1.
     */
    long refreshInterval2 = 60 * 1000;

    YdNetworkImageView iconView;
    TextView sourceView;
    TextView summaryView;
    AdDownloadProgressButton downloadButton2;

    TextView countView;

    public AdCardViewHolder5(ViewGroup viewGroup) {
        this(viewGroup, R.layout.ad_news_list_5);
    }

    /**
     * Subclasses can pass their own layout here, and that layout may leave out the download
     * button.
     */
    public AdCardViewHolder5(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);

        iconView = findView(R.id.imgIcon);

        titleView = findView(R.id.name);
        titleView.setTextSize(DensityUtils.getTitleTextSize());
        summaryView = findView(R.id.summary);
        sourceView = findView(R.id.source);
        // The source view starts hidden, and bindData shows it only when the card has a source.
        sourceView.setVisibility(View.GONE);
        countView = findView(R.id.txtCount);

        sourceView.setTextSize(DensityUtils.scaleTextSize(12));
        countView.setTextSize(DensityUtils.scaleTextSize(12));
        downloadButton2 = findView(R.id.downloadBtn);
        if(AdConfig2.getInstance().mode == 1){
            refreshInterval2 = 500;
        }

        //设置下载状态监听器
        if(downloadButton2 != null){
            downloadHelper = new AdDownloadButtonHelper(downloadButton2);
        }
    }

    @Override
    protected void bindData() {
        titleView.setText(( (AdvertisementCard)(card)).title);

        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
        }

        if(!TextUtils.isEmpty(card.getSource())){
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(card.getSource());
        }else{
            sourceView.setVisibility(View.GONE);
        }

        // When the action description is empty, countView is left untouched and keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(card.actionDescription)) {
            countView.setText(card.actionDescription);
        }
        // The icon is loaded through showImage with style argument 0.
        showImage(iconView, card.getImageUrl(), 0);

    }
}
