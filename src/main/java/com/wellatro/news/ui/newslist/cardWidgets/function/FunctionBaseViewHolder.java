package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.FunctionCard;

import unnamed.ContentCardPresenter;

/**
 * A function entry row: a title and a picture. The subclass sets up its own views in initViews,
 * once the layout is in place, and fills them in bindData after the title and the picture.
 */
public abstract class FunctionBaseViewHolder extends NewsBaseViewHolder<FunctionCard, ContentCardPresenter<FunctionCard>> {

    protected final TextView titleView;
    protected final YdNetworkImageView imageView;

    public FunctionBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId, new ContentCardPresenter<FunctionCard>());
        titleView = findView(R.id.news_title);
        imageView = findView(R.id.news_image);
        initViews();
    }

    public abstract void initViews();

    public abstract void bindData();

    @Override
    protected void onBindData() {
        updateTitle(titleView, !TextUtils.isEmpty(card.title));
        bindImage();
        bindData();
    }

    /**
     * Shows the card's title, or hides the title view when there is none.
     */
    protected void updateTitle(TextView titleView, boolean titleVisible) {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        titleView.setText(card.title);
    }

    /**
     * Loads the card's picture; "http:" URLs load as they are.
     */
    protected void bindImage() {
        if (imageView == null || TextUtils.isEmpty(card.image)) {
            return;
        }
        imageView.setImageUrl(card.image, 1, card.image.startsWith("http:"));
    }
}
