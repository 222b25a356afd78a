/*
 * Large Migu live card showing a title, a live-status badge (gif, text, background), the online
 * count and the play time over the image, plus a bottom panel. updateContent fills these through
 * the action helper. After layout, it places the play time and online count just past the status
 * badge. Clicks on the image, play button or title mark the title as read and report the card as
 * clicked and then opened. onFontSizeChange rescales the title from a base size that is captured
 * once.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.BottomPanel;
import unnamed.DensityUtil;
import unnamed.DensityUtils;
import unnamed.DislikeHelper;
import unnamed.MiguTvCardHandler;
import unnamed.OpenDocHelper;

/**
 *  咪咕直播带图
 */

@NBSInstrumented
public class MiguTvLargeCardViewHolder extends MiguTvBaseCardViewHolder<MiguTvCard> implements DensityUtils.FontSizeListener {
    /**
     * Five dp converted to pixels once per class load. This overlap is subtracted from the badge
     * width when the play-time and online-count views are positioned.
     */
    private static final int LEFT_MARGIN = DensityUtil.dp2px(5.0f);
    private final BottomPanel<MiguTvCard> bottomPanel;
    private final TextView onlinePeopleView;
    private final ReadStateTitleView titleView;
    private View liveStatusBg;
    private YdNetworkImageView statusGif;
    private TextView statusText;
    private TextView playTimeView;

    /**
     * Title size in sp before any font scaling; zero means it has not been captured yet.
     */
    @Dimension(unit = Dimension.DP)
    private float baseTextSize;

    public MiguTvLargeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_large);
        bottomPanel = (BottomPanel<MiguTvCard>) findView(R.id.bottom_panel);
        onlinePeopleView = (TextView) findView(R.id.migu_online_people);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        titleView.setOnClickListener(this);

        liveStatusBg = findView(R.id.migu_live_statue_bg);
        statusGif = (YdNetworkImageView) findView(R.id.migu_status_gif);
        statusText = (TextView) findView(R.id.migu_status_txt);
        playTimeView = (TextView) findView(R.id.migu_play_time);
        // Screen widths below 481, as DensityUtil reports them, get a smaller title of 16.5 in
        // setTextSize's default sp unit.
        if (DensityUtil.getScreenWidth() < 481) {
            titleView.setTextSize(16.5f);
        }
    }

    @Override
    protected void updateContent() {
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(card.title);
        }
        // The live-status helpers run only when the base item is a MiguTvCard; the title and
        // bottom panel below are bound either way.
        if (item instanceof MiguTvCard) {
            actionHelper.setLiveStatusGif(statusGif, item);
            actionHelper.setLiveStatusText(statusText, item);
            actionHelper.setLiveStatusBackground(liveStatusBg, item);
            actionHelper.setOnlineCount(onlinePeopleView, item);
            actionHelper.setPlayTimeText(playTimeView, item);
        }

        // The badge width is known only after layout, so this one-shot listener removes itself and
        // sets left margin = badge width - LEFT_MARGIN. For example, a 120px badge with a 10px
        // LEFT_MARGIN gives 110px. Both views share one LayoutParams instance, so they start at
        // the same x.
        liveStatusBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                liveStatusBg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int bgWidth = liveStatusBg.getWidth();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = bgWidth - LEFT_MARGIN;
                playTimeView.setLayoutParams(layoutParams);
                onlinePeopleView.setLayoutParams(layoutParams);
            }
        });

        titleView.bindCard(item);
        bottomPanel.bindCard(card, true);
        bottomPanel.bindCardWithListener((DislikeHelper) actionHelper, (OpenDocHelper) actionHelper);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.large_image:
            case R.id.video_title:
            case R.id.news_title:
            case R.id.video_play_button:
                // The title turns to its read colour at once, before the card is reported.
                setTitleColor(titleView, true);
                actionHelper.onCardClick(card);
                actionHelper.onCardOpened(card);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onFontSizeChange() {
        // The base size is captured only on the first call, so repeated font changes scale from
        // the original size instead of compounding.
        if (baseTextSize == 0) {
            baseTextSize = DensityUtil.px2sp(titleView.getTextSize());
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DensityUtils.scaleTextSize(baseTextSize));
    }
}
