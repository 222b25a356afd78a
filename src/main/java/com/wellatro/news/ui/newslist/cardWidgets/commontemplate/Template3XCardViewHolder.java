package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;

import unnamed.CardActionDispatcher2;

/**
 * A related-news template (3001 to 3003) in a feed, on the layout the article page's related list
 * uses: its title and source with the template's pictures (bindImages); a tap runs the template's action.
 */
public abstract class Template3XCardViewHolder<T extends Template3XBaseInfo> extends NewsBaseViewHolder<T, CardActionDispatcher2<T>> {
    private final TextView titleView;
    private final TextView sourceView;

    public Template3XCardViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId, new CardActionDispatcher2<T>());
        titleView = findView(R.id.news_title);
        sourceView = findView(R.id.source);
        findView(R.id.item_divider).setVisibility(View.GONE);
    }

    @Override
    protected void onBindData() {
        titleView.setText(card.title);
        sourceView.setText(card.source);
        bindImages();
    }

    protected abstract void bindImages();

    /** Loads url into view, or hides view (keeping its room) when there is none. */
    protected static void showImage(YdNetworkImageView view, String url, int sizeType) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageUrl(url, sizeType, false);
        }
    }
}
