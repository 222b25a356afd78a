/*
 * A list view holder for the same video-topic layout, built on NewsBaseViewHolder with a
 * ContentCardPresenter. Both constructors call initViews, which looks up the title, background and
 * image views. It also registers a global layout listener that sizes the background once the item
 * has a measured width, and that listener removes itself after its first call. onBindData then
 * shows the title cut to 24 characters and loads the cover through CardImageHelper when there is
 * one and image mode is on.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardImageHelper;
import unnamed.ContentCardPresenter;
import unnamed.VipIconHelper;

@NBSInstrumented
public class NewsVideoTopicCardViewHolder extends NewsBaseViewHolder<News, ContentCardPresenter<News>> {
    private TextView titleView;
    private YdNetworkImageView largeImage;
    private View backView;

    public NewsVideoTopicCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_item_topic, new ContentCardPresenter<>());
        initViews();
    }

    /**
     * Wraps an existing item view and presenter instead of inflating the layout; the same view
     * setup follows.
     */
    public NewsVideoTopicCardViewHolder(View itemView, ContentCardPresenter<News> presenter) {
        super(itemView, presenter);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findView(R.id.news_title);
        backView = findView(R.id.vBack);
        largeImage = (YdNetworkImageView) findView(R.id.large_news_image);

        // Once laid out, give the background a 2:1 box as wide as the item
        backView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A background with no params gets a MATCH_PARENT width and 0 height, and that
                // width then counts as unset in the check below.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
                if (null == layoutParams) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                }
                // The width comes from the item's measured width; a 1080-pixel item gives a 1080
                // by 540 box. If the item measures 0 wide, the box stays 0 by 0. Because the
                // listener removes itself below, no later pass resizes it.
                if (layoutParams.width <= 0) {
                    layoutParams.width = itemView.getMeasuredWidth();
                    layoutParams.height = layoutParams.width / 2;
                    backView.setLayoutParams(layoutParams);
                }
                // Removing the listener makes the sizing run once. The method was renamed at Jelly
                // Bean, and older releases only offer removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    backView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onBindData() {
        String titleText = card.title;
        // Same rule as the card view: more than 24 characters becomes the first 23 plus "...", so
        // 30 characters are shown as 26.
        if (!TextUtils.isEmpty(titleText) && titleText.length() > 24) {
            titleText = titleText.substring(0, 23) + "...";
        }
        titleView.setText(titleText);

        // A missing cover URL or image mode being off hides the image entirely instead of leaving
        // an empty frame.
        if (!TextUtils.isEmpty(card.coverImage) && VipIconHelper.isImageModeEnabled()) {
            largeImage.setVisibility(View.VISIBLE);
            CardImageHelper.loadCardImage(largeImage, card, card.coverImage, 1);
        } else {
            largeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the base click handling.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
