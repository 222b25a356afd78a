package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.ActionLauncher;
import unnamed.AdCardPresenter;
import unnamed.NewsIntentBuilder;

/**
 * The share, comment and thumb-up buttons under a card, with the card's comment and thumb-up
 * counts. A tap first asks the card's listener; when the listener does not take it (returns
 * false) the panel does the action itself: the share sheet, the article at its comments, or the
 * thumb toggled on the card. The listener then hears that the action finished.
 */
public class CardUserInteractionPanel extends LinearLayout implements View.OnClickListener {

    public interface OnShareClickListener {
        /** @return true when the listener handled the share */
        boolean onShareClick();

        void onShareFinished();
    }

    public interface OnCommentClickListener {
        /** @return true when the listener handled the comment tap */
        boolean onCommentClick();

        void onCommentFinished();
    }

    public interface OnThumbUpClickListener {
        /** @return true when the listener handled the thumb-up */
        boolean onThumbUpClick();

        void onThumbUpFinished();
    }

    private final TextView shareView;
    private final TextView commentView;
    private final TextView thumbUpView;
    private Card card;
    private OnShareClickListener shareClickListener;
    private OnCommentClickListener commentClickListener;
    private OnThumbUpClickListener thumbUpClickListener;

    public CardUserInteractionPanel(Context context) {
        this(context, null);
    }

    public CardUserInteractionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        shareView = addButton(context);
        shareView.setText("分享");
        commentView = addButton(context);
        thumbUpView = addButton(context);
    }

    private TextView addButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        commentClickListener = listener;
    }

    public void setOnThumbUpClickListener(OnThumbUpClickListener listener) {
        thumbUpClickListener = listener;
    }

    /**
     * Shows the card's counts; the list's presenter is not needed here.
     */
    public void bindData(Card card, AdCardPresenter extraData) {
        this.card = card;
        updateCounts();
    }

    private void updateCounts() {
        commentView.setText(card.commentCount > 0 ? "评论 " + card.commentCount : "评论");
        thumbUpView.setText(card.up > 0 ? "赞 " + card.up : "赞");
        thumbUpView.setSelected(card.isUp);
    }

    @Override
    public void onClick(View v) {
        if (card == null) {
            return;
        }
        if (v == shareView) {
            if (shareClickListener == null || !shareClickListener.onShareClick()) {
                ActionLauncher.launchShare(getContext(), card, 0, 0);
            }
            if (shareClickListener != null) {
                shareClickListener.onShareFinished();
            }
        } else if (v == commentView) {
            if (commentClickListener == null || !commentClickListener.onCommentClick()) {
                NewsActivity.launch(new NewsIntentBuilder(getContext()).setCard(card)
                        .setScrollToComment(true)
                        .applyExtras());
            }
            if (commentClickListener != null) {
                commentClickListener.onCommentFinished();
            }
        } else if (v == thumbUpView) {
            if (thumbUpClickListener == null || !thumbUpClickListener.onThumbUpClick()) {
                card.isUp = !card.isUp;
                card.up = Math.max(0, card.up + (card.isUp ? 1 : -1));
                updateCounts();
            }
            if (thumbUpClickListener != null) {
                thumbUpClickListener.onThumbUpFinished();
            }
        }
    }
}
