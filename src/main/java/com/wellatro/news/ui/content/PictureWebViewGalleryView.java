package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.wellatro.news.ui.content.toolbar.ContentViewToolBarPresenter;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newsmain.v2.contentfragment.bottombar.NewsBottomBarLayout;

/**
 * A picture gallery of another site: its page (the card's url) shown in a web view under the
 * article page's top and bottom bars.
 */
public class PictureWebViewGalleryView extends FrameLayout {
    private final WebView webView;
    private ContentViewToolBarPresenter topBar;
    private NewsBottomBarLayout bottomBar;

    public PictureWebViewGalleryView(Context context) {
        this(context, null);
    }

    public PictureWebViewGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTopBar(ContentViewToolBarPresenter topBar) {
        this.topBar = topBar;
    }

    public void setBottomBar(NewsBottomBarLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * @param channelId  the channel the gallery was opened in
     * @param sourceType where the gallery was opened from
     */
    public void setNewsData(PictureGalleryCard card, String channelId, int sourceType) {
        if (card != null && card.url != null) {
            webView.loadUrl(card.url);
        }
    }
}
