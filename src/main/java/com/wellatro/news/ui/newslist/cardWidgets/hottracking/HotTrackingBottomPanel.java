/*
 * Footer strip for a hot-tracking card that shows an optional tag icon, a play-count description
 * and a formatted publish time, and routes clicks either to feedback or to opening the card.
 * bindCard fills the views and stores the card, which onClick and release later read, so it has to
 * run before either of them. Callbacks come from two places: the pair set by bindCardWithListener
 * is consulted first, and the listener from setBottomPanelAction is used only when the relevant
 * member of that pair is null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BottomPanel;
import unnamed.BottomPanelActionListener;
import unnamed.CardActionListener;
import unnamed.CardDislikeHelper;
import unnamed.TimeUtils;
import unnamed.FeedbackInfo;
import unnamed.FeedbackHelper;
import unnamed.FeedbackTipHelper;
import unnamed.GlobalDataCache;
import unnamed.ImageUrlUtil;
import unnamed.ResultCallback;

@NBSInstrumented
public class HotTrackingBottomPanel extends LinearLayout implements View.OnClickListener, BottomPanel<HotTrackingCard> {

    /**
     * Card from the most recent bindCard call; it stays null until the first bind, and release
     * checks for that.
     */
    private HotTrackingCard card;

    /**
     * When set, this helper receives feedback results from the toggle and takes precedence over
     * bottomPanelAction on that path.
     */
    private CardDislikeHelper<HotTrackingCard> trackingListener;
    /**
     * When set, this listener receives open clicks and takes precedence over bottomPanelAction on
     * that path.
     */
    private CardActionListener<HotTrackingCard> dislikeListener;
    private BottomPanelActionListener bottomPanelAction;

    private View expandAreaView;

    private YdNetworkImageView iconImageView;
    private TextView peopleNumView;
    private View toggleButton;

    private YdTextView timeView;


    public HotTrackingBottomPanel(Context context) {
        super(context);
        initViews();
    }


    public HotTrackingBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotTrackingBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this LinearLayout as its children, so the findViewById lookups
     * below search the inflated tree.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_panel_hot_tracking, this);
        peopleNumView = (TextView) findViewById(R.id.people_num);
        toggleButton = findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
        timeView = (YdTextView) findViewById(R.id.time);
        iconImageView = (YdNetworkImageView) findViewById(R.id.icon_image_view);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The toggle opens the feedback popup. Any other view that has this panel as its click
        // listener is treated as an open click.
        switch (v.getId()) {
            case R.id.btnToggle:
                new FeedbackHelper().show(getContext(), card.getDocInfo(), toggleButton, new ResultCallback<FeedbackInfo>() {
                    @Override
                    public void onResult(FeedbackInfo feedbackInfo) {
                        if (trackingListener != null) {
                            trackingListener.onItemClick(card, feedbackInfo);
                            trackingListener.onCardDislike(card);
                        } else if (bottomPanelAction != null) {
                            bottomPanelAction.onPanelAction(feedbackInfo);
                        }
                    }
                });
                break;
            default:
                // Open path: the action listener gets a click event followed by an opened event.
                // Without it, the panel listener's onPanelClosed runs instead, which the
                // small-image holder uses to open the document.
                if (dislikeListener != null) {
                    dislikeListener.onCardClick(card);
                    dislikeListener.onCardOpened(card);
                } else if (bottomPanelAction != null) {
                    bottomPanelAction.onPanelClosed();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void bindCard(HotTrackingCard card, boolean isLiveChannel) {
        this.card = card;
        // With no tag icon, the image view is hidden so it takes no space. A non-empty icon is
        // loaded, flagged as animated when ImageUrlUtil reports an animated image, and then shown.
        if (TextUtils.isEmpty(card.tag_icon)) {
            iconImageView.setVisibility(GONE);
        } else {
            String imageUrl = card.tag_icon;
            if (!imageUrl.startsWith("http")) {
                imageUrl = "" + imageUrl;
            }
            iconImageView.setImageUrl(imageUrl).setAnimated(ImageUrlUtil.isAnimatedImage(imageUrl)).load();
            iconImageView.setVisibility(VISIBLE);
        }

        peopleNumView.setText(this.card.getDocInfo().vineTopicPlayNumDesc);
        // Reuses the toggle as the feedback view, which registers its click listener again and
        // hides the toggle through setFeedbackButtonVisibleState on every bind.
        setExpandAreaFeedbackView(toggleButton);

        // The publish date is formatted relative to the globally cached timestamp. The card's doc
        // info must be a News for the cast to succeed.
        timeView.setText(TimeUtils.formatTime(((News) card.getDocInfo()).date, getContext(),GlobalDataCache.getInstance().timestamp));
    }

    @Override
    public void bindCardWithListener(CardDislikeHelper<HotTrackingCard> listener, CardActionListener<HotTrackingCard> listenerAction) {
        this.trackingListener = listener;
        this.dislikeListener = listenerAction;
    }

    @Override
    public void setBottomPanelAction(BottomPanelActionListener listener) {
        this.bottomPanelAction = listener;

    }

    @Override
    public void release() {
        // The feedback tip is shown, anchored to the toggle, only when a card is bound, the toggle
        // is visible and PopupTipsManager reports no tip already showing.
        if (card != null) {
            if (toggleButton != null && toggleButton.getVisibility() == View.VISIBLE) {
                if (!PopupTipsManager.getInstance().isTipShowing()) {
                    FeedbackTipHelper.showTip(toggleButton.getRootView(), toggleButton, card.id);
                }
            }
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaView) {
        if (expandAreaView != null) {
            expandAreaView.setOnClickListener(this);
        }
        this.expandAreaView = expandAreaView;
        setFeedbackButtonVisibleState(card);
    }

    /**
     * Ignores the card argument and hides the toggle on every call.
     */
    private void setFeedbackButtonVisibleState(HotTrackingCard card) {
        toggleButton.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
