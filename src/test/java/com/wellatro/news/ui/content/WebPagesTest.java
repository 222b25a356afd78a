/*
 * Walks web pages and stock screens from the home screen, with a fresh server for each test.
 * reachHome and tap open a row, follow returns the activity that was started, and webView pulls
 * the content web view out of the screen's web fragment. Loaded URLs are checked against prefixes
 * built from origin. The page's JavaScript bridge and the web view client's callbacks are called
 * directly, the way a page or a link click would call them. The tests check the screens that open
 * next.
 */
package com.wellatro.news.ui.content;

import static com.wellatro.news.ui.newsmain.NewsActivityTest.follow;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.reachHome;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.read;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.tap;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleStockChannelPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import server.ApiServer;
import unnamed.StockChannelFragment;
import unnamed.WebViewJsBridge;

/**
 * Web pages in the app: a row's link in the in-app browser, the app's bridges called as the page
 * calls them, a stock's page, a plain page opened from a link, and the error page; a stock card
 * and its stock channel.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Holds the scheme, host and port of the server and is set once for the class; the per-test
     * restarts reuse it.
     */
    private static String origin;

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        origin = "http://127.0.0.1:" + port;
        System.setProperty("wellatro.api.base", origin + "/Website/");
    }

    /** A fresh server (the same port) for each test: what one test posts, the next does not see. */
    @Before
    public void restartServer() throws IOException {
        ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aLinkRowOpensItsPageWhoseBridgeOpensAStockWhoseLinksOpenPlainPages() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "精选");
        tap(home.getWindow().getDecorView(), "市民服务指南");
        Activity browser = follow(home);
        assertEquals(HipuWebViewActivity.class, browser.getClass());
        YdContentWebView web = webView(browser);
        // startsWith allows a query after the path; on failure, the message is the actual URL.
        assertTrue(web.getOpenedOriginalUrl(), web.getOpenedOriginalUrl().startsWith(origin + "/files/content/guide.html"));
        // Reading the URL directly shows that the server serves the page with that title.
        assertTrue(read(web.getOpenedOriginalUrl()).contains("市民服务指南"));

        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("container")).openStock("600000", "sh", "1");
        Activity stock = follow(browser);
        assertEquals(StockThirdPartyInfoActivity.class, stock.getClass());
        // The title joins the stock name with its market and code.
        assertTrue(texts(stock.getWindow().getDecorView()).contains("浦发银行(sh600000)"));
        YdContentWebView stockPage = webView(stock);
        assertTrue(stockPage.getOpenedOriginalUrl(), stockPage.getOpenedOriginalUrl().startsWith(origin + "/files/content/stock.html"));

        // Page-load callbacks run first, so the client sees a loaded page before the link is
        // routed.
        shadowOf(stockPage).performSuccessfulPageLoadClientCallbacks();
        // Calling the client's override with a link stands for the reader tapping it, and the app
        // answers by starting a plain web screen.
        shadowOf(stockPage).getWebViewClient().shouldOverrideUrlLoading(stockPage, origin + "/files/content/guide.html");
        Activity plain = follow(stock);
        assertEquals(YdWebViewActivity.class, plain.getClass());
        assertTrue(webView(plain).getOpenedOriginalUrl().startsWith(origin + "/files/content/guide.html"));
    }

    @Test
    public void aPageThatFailsShowsTheErrorPage() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "精选");
        tap(home.getWindow().getDecorView(), "城市马拉松热点追踪");
        Activity browser = follow(home);
        assertTrue(texts(browser.getWindow().getDecorView()).contains("热点事件"));
        YdContentWebView web = webView(browser);
        // An error reported for the opened URL should make the client switch the web view to the
        // bundled offline page.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", web.getOpenedOriginalUrl());
        assertEquals("file:///android_asset/offline.html", web.getOpenedOriginalUrl());
        // open throws IOException if the asset is missing, so this proves the error page exists in
        // the app's assets.
        browser.getAssets().open("offline.html").close();
    }

    @Test
    public void aStockCardOpensItsStockChannelWhoseCardsOpenTheirArticles() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "精选");
        tap(home.getWindow().getDecorView(), "上证指数");
        Activity channel = follow(home);
        assertEquals(SingleStockChannelPageActivity.class, channel.getClass());
        // The channel screen hosts a stock channel fragment in its fragment container.
        assertTrue(((FragmentActivity) channel).getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof StockChannelFragment);
        assertTrue(texts(channel.getWindow().getDecorView()).containsAll(Arrays.asList("沪深行情", "添加自选股，随时看行情")));
        tap(channel.getWindow().getDecorView(), "沪深两市今日小幅收涨");
        assertEquals(NewsActivity.class, follow(channel).getClass());
    }

    private static YdContentWebView webView(Activity activity) {
        // The web view comes from the fragment in webFragment; the cast below fails if that view
        // is not a content web view.
        WebView web = ((YdWebViewFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.webFragment)).getWebView();
        return (YdContentWebView) web;
    }
}
