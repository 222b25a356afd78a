/*
 * A news-list card view that inflates the video-topic layout into itself and registers itself as
 * its own click listener. It shows a shortened title and, when allowed, a cover image. The base
 * class drives the flow: bindViews looks up the child views once, and updateContent then reads the
 * card and displayInfo fields into them. onLayout gives the background view a height of half its
 * width. It does this on a layout pass that changes the card's bounds, but only while the
 * background has no positive width set.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.VipIconHelper;

@NBSInstrumented
public class NewsVideoTopicCardView extends NewsBaseCardView {
    private YdNetworkImageView largeImage;
    private View backView;

    public NewsVideoTopicCardView(Context context) {
        super(context);
        initView(context);
    }

    public NewsVideoTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this card as the root attaches the layout's children directly to the card, so
     * the findViewById calls in bindViews can reach them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_video_item_topic, this);
        setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Give the background a 2:1 box as wide as the card
        if (changed && null != backView) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backView.getLayoutParams();
            // With no params yet, a new set starts at MATCH_PARENT width and 0 height, and the
            // check below then replaces both.
            if (null == layoutParams) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) also count as unset here. Once a positive
            // width is stored, later layout changes leave the box alone. Example: a card laid out
            // from l=0 to r=1080 gets a 1080 by 540 box.
            if (layoutParams.width <= 0) {
                layoutParams.width = r - l;
                layoutParams.height = layoutParams.width / 2;
                backView.setLayoutParams(layoutParams);
            }
        }
    }


    @Override
    protected void bindViews() {
        // The flag makes repeated calls cheap: the view lookups happen only on the first call, and
        // the cached references are reused afterwards.
        if (!viewsInitialized) {
            viewsInitialized = true;
            titleView = (TextView) findViewById(R.id.news_title);
            middleDivider = findViewById(R.id.middleDivider);
            backView = findViewById(R.id.vBack);
            largeImage = (YdNetworkImageView) findViewById(R.id.large_news_image);
        }
    }

    @Override
    protected void updateContent() {
        if (displayInfo.hideDivider) {
            middleDivider.setVisibility(View.GONE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }

        String titleText = card.title;
        // Titles longer than 24 characters keep their first 23 and get "..." appended, so a
        // 30-character title is shown as 26 characters. Titles of 24 or fewer are shown whole.
        if (!TextUtils.isEmpty(titleText) && titleText.length() > 24) {
            titleText = titleText.substring(0, 23) + "...";
        }
        titleView.setText(titleText);

        // The image is shown only when there is a cover URL and image mode is on. Otherwise it is
        // set to GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(card.coverImage) && VipIconHelper.isImageModeEnabled()) {
            largeImage.setVisibility(View.VISIBLE);
            loadImage(largeImage, card.coverImage, 1, false);
        } else {
            largeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty so the base class applies no title styling to this card.
     */
    @Override
    protected void setTitleStyle(TextView titleView, boolean addBlodStyle) {
        //do not set style
    }


    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the base click handling, so everything
        // super.onClick does falls between them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
