package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.comment.NewsContentListAdapter;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.content.web.YdContentWebView;

import org.json.JSONObject;

import unnamed.WebCommentFragment;

/**
 * The article page: the article's web view (R.id.content_webview) with the list of related items
 * and comments (R.id.listview) right below it, scrolled as one page. The web view scrolls the
 * article; past its end the page moves up to the list, and above the list's top it moves back to
 * the article. The article is shown through a WebViewCard.
 */
public class NewsContentView extends FrameLayout {

    /**
     * Hears where the ad shown above the comments comes from.
     */
    public interface AdSourceListener {
        void onAdSource(String adSource);
    }

    /**
     * The push that opened the article, passed on to the article page; null otherwise.
     */
    public String pushId;

    private WebViewCard webViewCard;
    private WebCommentFragment contentFragment;
    /**
     * The height the web view takes, when the page asked for one (setContentHeight,
     * setContentSize); 0 to fill the view.
     */
    private int webViewHeight;
    /**
     * The height of the list, when the page asked for one; 0 to fill the view.
     */
    private int listHeight;
    private int lastScrollY;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public NewsContentView(Context context) {
        this(context, null);
    }

    public NewsContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setWebListContentFragment(WebCommentFragment fragment) {
        contentFragment = fragment;
    }

    public View getWebView() {
        return findViewById(R.id.content_webview);
    }

    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.listview);
    }

    public NewsContentListAdapter getAdapter() {
        RecyclerView list = getRecyclerView();
        return list == null ? null : (NewsContentListAdapter) list.getAdapter();
    }

    public void setOnWebViewTouchListener(OnTouchListener listener) {
        getWebView().setOnTouchListener(listener);
    }

    /**
     * Opens url as the article page.
     */
    public void loadUrl(String url) {
        if (webViewCard == null) {
            webViewCard = new WebViewCard(this, url);
        } else {
            getWebView().setVisibility(VISIBLE);
            ((YdContentWebView) getWebView()).loadUrl(url);
        }
    }

    /**
     * Shows the article of card. An article opened from a link with a preset id opens the page's
     * link variant; the experiment, source type and bucket are not needed by the page.
     */
    public void setNewsData(Card card, PushMeta experimentInfo, int sourceType, String presetId, String bucket) {
        if (webViewCard == null) {
            webViewCard = new WebViewCard(this, TextUtils.isEmpty(presetId) ? null
                    : WebViewCard.articleUrl() + "?fromdeeplink=true&presetid=" + presetId);
        }
        Activity activity = contentFragment != null ? contentFragment.getActivity() : (Activity) getContext();
        webViewCard.bindCard(activity, card);
    }

    /**
     * Moves the article to the place the link that opened it names.
     */
    public void applyJumpInfo(String jumpInfo) {
        if (webViewCard != null) {
            webViewCard.runJavascript("javascript:window.wellatro && window.wellatro.HB_setJumpInfo && "
                    + "window.wellatro.HB_setJumpInfo(" + JSONObject.quote(jumpInfo) + ");void(0);");
        }
    }

    /**
     * The server refused the article with code; the article page shows its failure.
     */
    public void showErrorCode(int code) {
        if (webViewCard != null) {
            webViewCard.onLoadError(code, null, null);
        }
    }

    /**
     * @return how long the article took to load and show, or null before it was opened
     */
    public WebViewCard.LoadTiming getWebPageLoadData() {
        return webViewCard == null ? null : webViewCard.getLoadTiming();
    }

    /**
     * The article is shorter than the view: the web view takes just its height.
     */
    public void setContentHeight(int height) {
        webViewHeight = height;
        requestLayout();
    }

    /**
     * The page asked for a web view of webViewHeight in a page of viewHeight.
     */
    public void setContentSize(int viewHeight, int webViewHeight) {
        this.listHeight = viewHeight;
        this.webViewHeight = webViewHeight;
        requestLayout();
    }

    private int getWebHeight() {
        View web = getWebView();
        return web == null ? 0 : web.getHeight();
    }

    /**
     * Shows the list (the comments) in place of the article.
     */
    public void switchToListView() {
        lastScrollY = getScrollY();
        scrollTo(0, getWebHeight());
    }

    /**
     * Moves between the article and the list.
     *
     * @return false while the page has no size yet
     */
    public boolean switchContent() {
        int webHeight = getWebHeight();
        if (getHeight() <= 0 || webHeight <= 0) {
            return false;
        }
        lastScrollY = getScrollY();
        scrollTo(0, getScrollY() < webHeight ? webHeight : 0);
        return true;
    }

    /**
     * Back to the place the page had before it last moved between the article and the list.
     */
    public void scrollToLastPos() {
        scrollTo(0, lastScrollY);
    }

    /**
     * Back to the top of the article.
     */
    public void scrollToTop() {
        lastScrollY = getScrollY();
        View web = getWebView();
        if (web != null) {
            web.scrollTo(0, 0);
        }
        scrollTo(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, getWebHeight())));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        View web = getWebView();
        RecyclerView list = getRecyclerView();
        int webHeight = webViewHeight > 0 ? Math.min(webViewHeight, height) : height;
        if (web != null) {
            web.layout(0, 0, width, webHeight);
        }
        if (list != null) {
            int listBottom = webHeight + (listHeight > 0 ? Math.min(listHeight, height) : height);
            list.layout(0, webHeight, width, listBottom);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != web && child != list && child.getVisibility() != GONE) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View web = getWebView();
        RecyclerView list = getRecyclerView();
        if (web != null) {
            int webHeight = webViewHeight > 0 ? Math.min(webViewHeight, height) : height;
            web.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(webHeight, MeasureSpec.EXACTLY));
        }
        if (list != null) {
            int h = listHeight > 0 ? Math.min(listHeight, height) : height;
            list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getHeight() + getWebHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop && canMovePage(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                scrollTo(0, getScrollY() - (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /**
     * The page itself moves on a drag up once the article is at its end, and on a drag down once
     * the list is at its top.
     */
    private boolean canMovePage(float dy) {
        View web = getWebView();
        RecyclerView list = getRecyclerView();
        int webHeight = getWebHeight();
        if (dy < 0) {
            return getScrollY() < webHeight && (web == null || !web.canScrollVertically(1));
        }
        return getScrollY() > 0 && (list == null || !list.canScrollVertically(-1));
    }
}
