package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.NovelCard;

import unnamed.BottomPanel;
import unnamed.BottomPanelActionListener;
import unnamed.CardActionListener;
import unnamed.CardDislikeHelper;
import unnamed.FeedbackHelper;
import unnamed.FeedbackInfo;
import unnamed.ResultCallback;

/**
 * The footer of a novel card: the book's source and the feedback button. The button opens the
 * feedback menu; a tap elsewhere on the footer opens the book.
 */
public class NovelCardBottomPanel extends LinearLayout implements View.OnClickListener, BottomPanel<NovelCard> {

    private NovelCard card;
    private CardDislikeHelper<NovelCard> dislikeHelper;
    private CardActionListener<NovelCard> actionListener;
    private BottomPanelActionListener bottomPanelAction;

    private final TextView sourceView;
    private final TextView toggleButton;

    public NovelCardBottomPanel(Context context) {
        this(context, null);
    }

    public NovelCardBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        sourceView = new TextView(context);
        sourceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        addView(sourceView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggleButton = new TextView(context);
        toggleButton.setText("\u00d7");
        toggleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(toggleButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toggleButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void bindCard(NovelCard card, boolean isFileterInfo) {
        this.card = card;
        sourceView.setText(card.source);
    }

    @Override
    public void bindCardWithListener(CardDislikeHelper<NovelCard> cardDislikeHelper, CardActionListener<NovelCard> listener) {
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
        if (v == toggleButton) {
            new FeedbackHelper().show(getContext(), card, toggleButton, new ResultCallback<FeedbackInfo>() {
                @Override
                public void onResult(FeedbackInfo info) {
                    if (dislikeHelper != null) {
                        dislikeHelper.onItemClick(card, info);
                        dislikeHelper.onCardDislike(card);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onPanelAction(info);
                    }
                }
            });
        } else if (actionListener != null) {
            actionListener.onCardClick(card);
            actionListener.onCardOpened(card);
        } else if (bottomPanelAction != null) {
            bottomPanelAction.onPanelClosed();
        }
    }
}
