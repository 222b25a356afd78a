package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

import unnamed.EmotionManager;
import unnamed.JokeCardPresenter;
import unnamed.NewsAdapter;

/**
 * Base of the joke rows: the joke's text (with emotions) and a bar with its keyword tags and its
 * thumbs-up and comment counts. A tap on the row opens the joke; a tap on a tag opens that
 * keyword's page; a tap on the thumb thumbs it up; a tap on the comment count opens the joke too.
 * Subclasses add the pictures in onBindData.
 */
public abstract class AbstractJokeCardViewHolder<T extends JokeCard> extends NewsBaseViewHolder<T, JokeCardPresenter> {
    protected final TextView contentView;
    private final ViewGroup tagsView;
    private final TextView thumbUpView;
    private final TextView commentView;

    public AbstractJokeCardViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId, JokeCardPresenter.create("joke"));
        contentView = findView(R.id.joke_card_content);
        tagsView = findView(R.id.joke_card_tags);
        thumbUpView = findView(R.id.joke_card_thumb_up);
        commentView = findView(R.id.joke_card_comment);
        thumbUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionHelper.onCardThumbUp(card)) {
                    bindCounts();
                }
            }
        });
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.reportCommentClick(card);
                openJoke();
            }
        });
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        contentView.setText(EmotionManager.replaceEmotionText(card.summary, contentView.getTextSize()));
        bindTags();
        bindCounts();
    }

    private void bindTags() {
        tagsView.removeAllViews();
        if (card.keywords == null) {
            return;
        }
        for (final String keyword : card.keywords) {
            TextView tag = (TextView) LayoutInflater.from(tagsView.getContext())
                    .inflate(R.layout.card_joke_tag, tagsView, false);
            tag.setText(keyword);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.onTagClick(card, keyword);
                }
            });
            tagsView.addView(tag);
        }
    }

    private void bindCounts() {
        thumbUpView.setText(card.up > 0 ? String.valueOf(card.up) : "赞");
        thumbUpView.setSelected(card.isUp);
        commentView.setText(card.commentCount > 0 ? String.valueOf(card.commentCount) : "评论");
    }

    @Override
    public void onClick(View v) {
        if (card.isEditAble()) {
            // In the published-jokes page's edit mode a tap selects the joke instead.
            card.setSelected(!card.isSelected());
            ((UGCPresenter) ((NewsAdapter) actionContext.host).getPresenter()).onSelectionChanged();
            return;
        }
        openJoke();
    }

    private void openJoke() {
        actionHelper.onCardClick(card);
        actionHelper.onCardOpened(card);
    }
}
