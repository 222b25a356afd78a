/*
 * Recycler view-holder form of the big news card. The constructor looks up the three images, the
 * title and the bottom panel once and registers the holder as the container's click listener.
 * onBindData fills these views from the current card on every bind. A tap with a non-empty jump
 * URL marks the title as read, releases the bottom panel and opens the URL in the web view
 * activity. Images follow the same rule as the card view: an empty URL hides the image, and
 * recognised http: image URLs are rewritten through the helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import unnamed.BottomPanel;
import unnamed.ContentCardPresenter;
import unnamed.VipIconHelper;

@NBSInstrumented
public class YoBigImageViewHolder extends NewsBaseViewHolder<YoBigNewsCard, ContentCardPresenter<YoBigNewsCard>> {
    private final YdNetworkImageView headerImg;
    private final YdRatioImageView contentImg;
    private final YdNetworkImageView floatIcon;
    private final ReadStateTitleView titleView;
    private final BottomPanel<YoBigNewsCard> bottomPanel;

    public YoBigImageViewHolder(ViewGroup parent) {
        // A new ContentCardPresenter is created for each holder and handed to the base class.
        super(parent, R.layout.card_yo_big_news, new ContentCardPresenter<>());

        headerImg = (YdNetworkImageView) findView(R.id.yo_header_img);
        contentImg = (YdRatioImageView) findView(R.id.yo_content_img);
        floatIcon = (YdNetworkImageView) findView(R.id.yo_float_icon);
        titleView = (ReadStateTitleView) findView(R.id.news_title);

        // The placeholders are set once here rather than on each bind, because the same views are
        // reused across binds.
        floatIcon.setDefaultImageResId(R.drawable.empty_place_holder);
        floatIcon.setDefaultBgResId(R.drawable.empty_place_holder);

        final View close = findView(R.id.yo_big_news_container);
        // Unchecked cast: the panel's type parameter is assumed, not checked at runtime.
        bottomPanel = (BottomPanel<YoBigNewsCard>) findView(R.id.bottom_panel);
        if (close != null) {
            close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.yo_big_news_container:
                if (!TextUtils.isEmpty(card.jumpUrl)) {
                    // The title is marked read and the panel released before the web activity
                    // starts, and only when there is a URL to open.
                    titleView.setReadState(true);
                    bottomPanel.release();
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", card.jumpUrl);
                    getContext().startActivity(intent);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onBindData() {
        // The base bind runs first; the calls below read the inherited card and actionHelper
        // fields.
        super.onBindData();
        titleView.setCard(card);
        bottomPanel.bindCard(card, true);
        // The same actionHelper object is passed as both listener arguments.
        bottomPanel.bindCardWithListener(actionHelper, actionHelper);
        loadImage(contentImg, card.contentImgUrl, 0);
        loadImage(headerImg, card.headerImgUrl, 0);
        loadImage(floatIcon, card.floatIconUrl, 0);
    }

    /**
     * Works like the card view's loader, except that the preview key is always "".
     */
    private void loadImage(YdNetworkImageView imageView, String url, int imageFormatType) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        // Only "http:" URLs may be rewritten and load with true; any other URL loads unchanged
        // with false.
        if (url.startsWith("http:")) {
            if (VipIconHelper.isImageUrl(url)) {
                url = VipIconHelper.buildImageUrl(url, true, null,
                        imageFormatType, "");
            }
            imageView.setImageUrl(url, imageFormatType, true);
        } else {
            imageView.setImageUrl(url, imageFormatType, false);
        }
    }
}
