/*
 * Builds a horizontal card footer in code: the source text, a comment count that takes the spare
 * width, and a close mark that opens the feedback menu. bindCard fills the texts and keeps the
 * card, while bindCardWithListener and setBottomPanelAction supply the handlers that onClick
 * reports to. A tap on the mark or on the optional expand-area view opens the feedback menu, and
 * its result goes to the dislike helper when one is set, else to the panel action. A tap anywhere
 * else goes to the card listener, else to the panel action's onPanelClosed. Taps before any card
 * is bound do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;

import unnamed.BottomPanel;
import unnamed.BottomPanelActionListener;
import unnamed.CardActionListener;
import unnamed.CardDislikeHelper;
import unnamed.FeedbackHelper;
import unnamed.FeedbackInfo;
import unnamed.ResultCallback;

/**
 * The footer of a card: its source, its comment count and the feedback button. The button opens
 * the feedback menu; a tap elsewhere on the footer opens the card.
 */
public class NormalBottomPanel<T extends Card> extends LinearLayout implements View.OnClickListener, BottomPanel<T> {

    /**
     * Set by bindCard; while it is null, onClick ignores every tap.
     */
    private T card;
    /**
     * Supplied by bindCardWithListener; when set, these take precedence over bottomPanelAction in
     * onClick.
     */
    private CardDislikeHelper<T> dislikeHelper;
    private CardActionListener<T> actionListener;
    private BottomPanelActionListener bottomPanelAction;

    private final TextView sourceView;
    private final TextView commentView;
    private final TextView toggleButton;
    /**
     * Optional extra tap target set from outside; a tap on it opens the same feedback menu as
     * toggleButton.
     */
    private View expandAreaFeedbackView;

    public NormalBottomPanel(Context context) {
        this(context, null);
    }

    public NormalBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        addView(sourceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        commentView = new TextView(context);
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // Width 0 with weight 1 lets the comment text fill all the room between the source and the
        // close mark, which pushes the mark to the right end.
        LayoutParams commentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        commentParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(commentView, commentParams);
        toggleButton = new TextView(context);
        toggleButton.setText("\u00d7");
        toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(toggleButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The mark and the whole footer share this listener, and onClick tells them apart by the
        // view it is given.
        toggleButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void bindCard(T card, boolean isFileterInfo) {
        this.card = card;
        sourceView.setText(card.source);
        // A count of 0 or less shows empty text; a count of 12 shows as "12评".
        commentView.setText(card.commentCount > 0 ? card.commentCount + "评" : "");
    }

    @Override
    public void bindCardWithListener(CardDislikeHelper<T> cardDislikeHelper, CardActionListener<T> listener) {
        dislikeHelper = cardDislikeHelper;
        actionListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBottomPanelAction(BottomPanelActionListener action) {
        bottomPanelAction = action;
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedback) {
        expandAreaFeedbackView = expandAreaFeedback;
        if (expandAreaFeedback != null) {
            expandAreaFeedback.setOnClickListener(this);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void onClick(View v) {
        if (card == null) {
            return;
        }
        if (v == toggleButton || (expandAreaFeedbackView != null && v == expandAreaFeedbackView)) {
            // The menu is anchored on toggleButton even when the tap came from the expand-area
            // view.
            new FeedbackHelper().show(getContext(), card, toggleButton, new ResultCallback<FeedbackInfo>() {
                @Override
                public void onResult(FeedbackInfo info) {
                    // With a dislike helper bound it hears the chosen item and then the dislike;
                    // otherwise the panel action gets the info; with neither, the result is
                    // dropped.
                    if (dislikeHelper != null) {
                        dislikeHelper.onItemClick(card, info);
                        dislikeHelper.onCardDislike(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onPanelAction(info);
                    }
                }
            });
        } else if (actionListener != null) {
            // A tap elsewhere on the footer reports a click and then an open to the card listener;
            // without a listener, the panel action hears onPanelClosed instead.
            actionListener.onCardClick(card);
            actionListener.onCardOpened(card);
        } else if (bottomPanelAction != null) {
            bottomPanelAction.onPanelClosed();
        }
    }
}
