/*
 * Custom card view for a big news card made of header, content and float images. Each constructor
 * inflates the layout into the view itself. bindViews takes the bound YoBigNewsCard, finds the
 * three images and loads each one from its URL. A tap on the container opens the card's jump URL
 * in the web view activity. loadImage hides an image whose URL is empty, and it rewrites http:
 * URLs that the helper recognises as images before loading them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import unnamed.VipIconHelper;

@NBSInstrumented
public class YoBigImageCardView extends NewsBaseCardView {
    private static final String TAG = YoBigImageCardView.class.getSimpleName();

    /**
     * Set in bindViews only when the bound card is a YoBigNewsCard; image loading and onClick both
     * read it afterwards.
     */
    private YoBigNewsCard newsCard;
    private YdNetworkImageView headerImg;
    private YdRatioImageView contentImg;
    private YdNetworkImageView floatIcon;

    public YoBigImageCardView(final Context context) {
        // Delegates to the two-argument constructor, so the layout is inflated exactly once.
        this(context, null);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_yo_big_news, this);
    }

    @Override
    protected void bindViews() {
        // The base bind runs before the cast below, which reads the inherited card field.
        super.bindViews();
        if (card instanceof YoBigNewsCard) {
            newsCard = (YoBigNewsCard) card;
        }
        headerImg = (YdNetworkImageView) findViewById(R.id.yo_header_img);
        contentImg = (YdRatioImageView) findViewById(R.id.yo_content_img);
        floatIcon = (YdNetworkImageView) findViewById(R.id.yo_float_icon);

        // Both default resources are set before loadImage, so they are already in place when the
        // float icon's URL is requested.
        floatIcon.setDefaultImageResId(R.drawable.empty_place_holder);
        floatIcon.setDefaultBgResId(R.drawable.empty_place_holder);

        // All three loads pass format type 0 and an empty preview key.
        loadImage(contentImg, newsCard.contentImgUrl, 0, "");
        loadImage(headerImg, newsCard.headerImgUrl, 0, "");
        loadImage(floatIcon, newsCard.floatIconUrl, 0, "");

        final View close = findViewById(R.id.yo_big_news_container);
        if (close != null) {
            // The view itself is the listener, so taps reach onClick below, which checks the
            // container's id.
            close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.yo_big_news_container:
                // An empty or null jump URL makes the tap do nothing apart from the
                // instrumentation calls.
                if (!TextUtils.isEmpty(newsCard.jumpUrl)) {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", newsCard.jumpUrl);
                    getContext().startActivity(intent);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A null view is skipped and an empty URL hides the view. Otherwise the view is made visible
     * before the request is issued.
     */
    private void loadImage(YdNetworkImageView imageView, String url, int imageFormatType, String previewKey) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        // Only "http:" URLs go through the helper and load with true; any other URL is passed
        // unchanged with false.
        if (url.startsWith("http:")) {
            if (VipIconHelper.isImageUrl(url)) {
                url = VipIconHelper.buildImageUrl(url, true, null,
                        imageFormatType, previewKey);
            }
            imageView.setImageUrl(url, imageFormatType, true);
        } else {
            imageView.setImageUrl(url, imageFormatType, false);
        }
    }
}
