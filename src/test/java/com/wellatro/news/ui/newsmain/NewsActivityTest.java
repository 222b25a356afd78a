/*
 * Opens article pages the way a user does, under Robolectric against ApiServer: the app is
 * launched and led through its dialogs to home, then channel tabs and rows are tapped. The started
 * activities are built with follow, and settle pumps the main looper between steps so replies from
 * the local server reach the screens. The helpers reachHome, signIn, openArticle, tap, find, texts
 * and settle are public static, and ComicJobsTest reuses signIn and tap. Tests then inspect the
 * page's views, the card in news.mCard, the web view's loaded URLs and the intents that later taps
 * start.
 */
package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.superlike.SuperLikeLayout;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import server.ApiServer;
import unnamed.CardWrapper;
import unnamed.DensityUtils;
import unnamed.GlobalDataCache;
import unnamed.JsBridge;
import unnamed.NewsCardViewHolder3;
import unnamed.PicEmbedContent;

/**
 * The article page, opened as a user opens it from the home screen: its body (the hybrid page the
 * server serves, handed the document), toolbar, related list and comments come from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The port goes into wellatro.api.base, which server() returns to any caller.
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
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
    public void aFeedRowOpensTheArticleWithItsBodyRelatedNewsAndComments() throws Exception {
        NewsActivity news = openArticle("推荐", "城市公园新增夜间开放时段");
        View page = news.getWindow().getDecorView();
        TextView title = page.findViewById(R.id.txtTitle);
        assertEquals("城市公园新增夜间开放时段", title.getText().toString());
        YdContentWebView web = page.findViewById(R.id.content_webview);
        assertEquals(WebViewCard.articleUrl(), web.getOpenedOriginalUrl());
        // Downloads the article page that the web view opened. The page must contain the
        // HB_SetContentData script, which the document is handed to.
        assertTrue(read(web.getOpenedOriginalUrl()).contains("HB_SetContentData"));
        // The article card's fullJsonContent is a JSON document, and its "content" field must hold
        // the article body as HTML.
        assertEquals("<p>城市公园新增夜间开放时段。</p>", new JSONObject(((ContentCard) news.mCard).fullJsonContent).getString("content"));
        RecyclerView list = page.findViewById(R.id.listview);
        assertTrue(texts(list).contains("本周天气：多云转晴，气温回升"));
        // Scrolls to the last adapter position so the comment rows at the end are bound. The
        // settle then lets them load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        List<String> comments = texts(list);
        assertTrue(comments.toString(), comments.contains("停车位够不够？"));
    }

    @Test
    public void aClosedArticleTakesNoMoreFontSizeChanges() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "推荐");
        tap(home.getWindow().getDecorView(), "城市公园新增夜间开放时段");
        // Builds the article activity from the controller rather than through follow, so the test
        // can destroy it below.
        ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        settle();
        YdContentWebView web = news.get().findViewById(R.id.content_webview);
        news.pause().stop().destroy();
        try {
            // The font size is changed only after the page is destroyed. So an HB_setFontSize
            // script in the web view's last URL would mean the closed page still reacted.
            DensityUtils.setFontSize(2);
            assertFalse(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("HB_setFontSize"));
        } finally {
            // Puts the size back even if the assertion fails, since setFontSize is a static call
            // and later tests would otherwise see size 2.
            DensityUtils.setFontSize(1);
        }
    }

    @Test
    public void anArticleWithNoRelatedItemsShowsItsPageWithNoRelatedRows() throws Exception {
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        // Captures standard error while the article opens. The finally block restores the old
        // stream even if opening fails.
        System.setErr(new java.io.PrintStream(log, true));
        NewsActivity news;
        try {
            news = openArticle("自媒体", "骑行入门：第一辆车怎么选");
        } finally {
            System.setErr(err);
        }
        // The empty related list is delivered: a refused one is logged as "item is null".
        assertFalse(log.toString(), log.toString().contains("item is null"));
        View page = news.getWindow().getDecorView();
        YdContentWebView web = page.findViewById(R.id.content_webview);
        assertEquals(WebViewCard.articleUrl(), web.getOpenedOriginalUrl());
        JSONObject document = new JSONObject(((ContentCard) news.mCard).fullJsonContent);
        assertEquals("骑行入门：第一辆车怎么选", document.getString("title"));
        assertEquals("<p>第一辆车，先选合身的车架，再看用途：通勤选平把，长途选公路车。</p>", document.getString("content"));
        // With no related items there is no relatedNews view. The toolbar texts must still be
        // shown.
        assertNull(page.findViewById(R.id.relatedNews));
        assertTrue(texts(page).toString(), texts(page).containsAll(Arrays.asList("赞", "写评论…", "收藏")));
    }

    @Test
    public void aRelatedVideoRowKeepsTheLatinWordsAfterItsTag() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsCardViewHolder3 row = new NewsCardViewHolder3(activity.getLayoutInflater().inflate(R.layout.comment_view_related_news, null));
        VideoLiveCard video = new VideoLiveCard();
        video.title = "视频：NBA总决赛";
        // The card's title "视频：NBA总决赛" must come out with "视频" as a tag followed by " | ", with
        // the Latin part kept whole.
        row.bind(new CardWrapper<>(14, video), "", "", false, 0, false);
        assertEquals("视频 | NBA总决赛", row.titleView.getText().toString());
    }

    @Test
    public void aPushOpensItsDocumentByIdEvenOneThatIsNoArticleCard() throws Exception {
        // A launcher intent that carries a push payload with docid "ct22". The loop below walks
        // the same dialogs as reachHome, but stops when a NewsActivity appears.
        Intent push = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("payload", "{\"docid\":\"ct22\"}");
        Activity activity = Robolectric.buildActivity(UserGuideActivity.class, push).setup().get();
        for (int step = 0; step < 12 && !(activity instanceof NewsActivity); step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn) != null) {
                dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn).performClick();
                settle();
            }
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                activity = follow(activity);
            }
        }
        // The cast fails if twelve steps passed without reaching the article.
        NewsActivity news = (NewsActivity) activity;
        settle();
        assertEquals("ct22", news.mCard.id);
        assertEquals(WebViewCard.articleUrl(), ((YdContentWebView) news.findViewById(R.id.content_webview)).getOpenedOriginalUrl());
    }

    @Test
    public void aGalleryRowOpensItsPicturesAndTheirCommentsPage() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "精选");
        tap(home.getWindow().getDecorView(), "城市夜景图集");
        NewsActivity news = (NewsActivity) follow(home);
        assertTrue(texts(news.getWindow().getDecorView()).toString(), texts(news.getWindow().getDecorView()).contains("1/3  江边的灯光秀。"));
        news.findViewById(R.id.frame_comments_number).performClick();
        Activity comments = follow(news);
        assertEquals(CommentActivity.class, comments.getClass());
        assertTrue(texts(comments.getWindow().getDecorView()).contains("第二张最好看。"));
    }

    @Test
    public void aPictureRowOpensItsPicturePage() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "精选");
        tap(home.getWindow().getDecorView(), "湖面上的清晨");
        NewsActivity news = (NewsActivity) follow(home);
        Fragment article = news.getSupportFragmentManager().findFragmentByTag("NewsFragment");
        assertTrue(article.getChildFragmentManager().findFragmentByTag("contentFragment") instanceof PicEmbedContent);
        assertTrue(texts(news.getWindow().getDecorView()).contains("湖面上的清晨"));
    }

    @Test
    public void thePageThumbsTheArticleDownThroughItsBridge() throws Exception {
        NewsActivity news = openArticle("精选", "老街修缮后重新开放");
        YdContentWebView web = news.findViewById(R.id.content_webview);
        // Robolectric's web view takes the last script it ran for the page it shows: it is shown
        // the article page again, as a real one keeps showing it.
        web.loadUrl(web.getOpenedOriginalUrl());
        ((JsBridge) shadowOf(web).getJavascriptInterface("android")).thumbDownArticle("{}");
        settle();
        assertTrue(news.mCard.isDown);
        assertEquals(1, news.mCard.down);
    }

    @Test
    public void dislikeSendsTheReasonPickedAndAReportSendsTheProblemsChecked() throws Exception {
        NewsActivity news = openArticle("精选", "河畔步道全线贯通");
        tap(news.getWindow().getDecorView(), "不喜欢");
        Activity dislike = follow(news);
        assertEquals(DislikeActivity.class, dislike.getClass());
        tap(dislike.getWindow().getDecorView(), "不想看城市建设");
        // Picking a reason finishes the dislike screen at once with RESULT_OK.
        assertTrue(dislike.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dislike).getResultCode());

        news.findViewById(R.id.more_button).performClick();
        settle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报问题");
        Activity report = follow(news);
        assertEquals(DocFeedbackActivity.class, report.getClass());
        tap(report.getWindow().getDecorView(), "提交");
        // Submitting with no problem checked must leave the report screen open.
        assertTrue("nothing checked, nothing sent", !report.isFinishing());
        View reason = find(report.getWindow().getDecorView(), "标题夸张");
        // The reason text sits inside a grid cell, and the cell sits in the GridView. The grid's
        // item click, at position 0 with id 0, is what checks the problem, not a click listener on
        // the cell.
        GridView grid = (GridView) reason.getParent().getParent();
        grid.performItemClick((View) reason.getParent(), 0, 0);
        tap(report.getWindow().getDecorView(), "提交");
        assertTrue(report.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
    }

    @Test
    public void selectingTextOffersToKeepAndShareIt() throws Exception {
        NewsActivity news = openArticle("精选", "周末书市开幕");
        // The PopupMenu serves only to supply a Menu. The stub ActionMode hands that menu to
        // onActionModeStarted, and the activity must add "收藏" to it.
        final Menu menu = new PopupMenu(news, news.getWindow().getDecorView()).getMenu();
        menu.add(0, 1, 0, "复制");
        menu.add(0, 2, 1, "全选");
        news.onActionModeStarted(new ActionMode() {
            @Override public void setTitle(CharSequence title) { }
            @Override public void setTitle(int resId) { }
            @Override public void setSubtitle(CharSequence subtitle) { }
            @Override public void setSubtitle(int resId) { }
            @Override public void setCustomView(View view) { }
            @Override public void invalidate() { }
            @Override public void finish() { }
            @Override public Menu getMenu() { return menu; }
            @Override public CharSequence getTitle() { return null; }
            @Override public CharSequence getSubtitle() { return null; }
            @Override public View getCustomView() { return null; }
            @Override public MenuInflater getMenuInflater() { return null; }
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("复制", "全选", "收藏")));
    }

    @Test
    public void thisAreasCardsInAFeedOpenTheirPages() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        View page = home.getWindow().getDecorView();
        tap(page, "精选");
        // Each row holds the text tapped, the activity class expected to start and the expected
        // document id. A null id skips the id check, as for the web page row.
        String[][] taps = {
                {"晨雾中的大桥", NewsActivity.class.getName(), "ct14"},
                {"网友热评：社区菜市场改造", NewsActivity.class.getName(), "ct16"},
                {"城市漫步专题", NewsActivity.class.getName(), "ct20"},
                {"读老街", NewsActivity.class.getName(), "ct4"},
                {"服务指南", HipuWebViewActivity.class.getName(), null},
        };
        for (String[] t : taps) {
            tap(page, t[0]);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(t[0], t[1], opened.getComponent().getClassName());
            if (t[2] != null) {
                Card card = (Card) opened.getSerializableExtra("newsData");
                // The id is read from the "newsData" Card extra when the intent carries one.
                // Otherwise it is read from the "docid" string extra.
                assertEquals(t[0], t[2], card != null ? card.id : opened.getStringExtra("docid"));
            }
        }
    }

    @Test
    public void aSignedInReaderThumbsUpSuperLikesFavouritesAndShares() throws Exception {
        signIn();
        NewsActivity news = openArticle("精选", "河畔步道全线贯通");
        news.findViewById(R.id.button_up).performClick();
        // The super-like layout is looked for right after the click and before any settle, while
        // it is still on screen.
        assertNotNull("the server's config turns super-like on", findView(news.getWindow().getDecorView(), SuperLikeLayout.class));
        settle();
        assertTrue(news.mCard.isUp);

        news.findViewById(R.id.button_favorite).performClick();
        settle();
        assertTrue(news.mCard.isLike);
        news.findViewById(R.id.button_forward).performClick();
        settle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信好友"));

        // A new home activity is reached while the article activity stays alive. Its favourite
        // button is used again below to remove the favourite.
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "我的");
        tap(home.getWindow().getDecorView(), "收藏");
        Activity favorites = follow(home);
        assertTrue(texts(favorites.getWindow().getDecorView()).contains("河畔步道全线贯通"));

        news.findViewById(R.id.button_favorite).performClick();
        settle();
        tap(home.getWindow().getDecorView(), "收藏");
        // Each follow consumes one started intent, so this opens a fresh favourites list that must
        // no longer show the article.
        assertFalse("unfavorited on the server too", texts(follow(home).getWindow().getDecorView()).contains("河畔步道全线贯通"));
    }

    /** Signs in with the stand-in's reader account, from 我的's mobile sign-in, with its password. */
    public static void signIn() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // Dismisses a dialog that reachHome left showing, through its "以后再说" button, before "我的"
        // is tapped.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说");
        }
        tap(home.getWindow().getDecorView(), "我的");
        tap(home.getWindow().getDecorView(), "手机号登录");
        Activity login = follow(home);
        tap(login.getWindow().getDecorView(), "密码登录");
        ((EditText) login.findViewById(R.id.normal_login_account_edit)).setText("13800000001");
        ((EditText) login.findViewById(R.id.normal_login_password_edit)).setText("123456");
        login.findViewById(R.id.normal_login_password_button).performClick();
        settle();
        // The account in GlobalDataCache must no longer be the guest account once the login reply
        // has been handled.
        assertFalse(GlobalDataCache.getInstance().getAccount().isGuest());
    }

    /**
     * Opens the article of the home channel's row with this title, as a user does: a tap on the
     * channel's tab, then on the row.
     */
    public static NewsActivity openArticle(String channel, String title) throws Exception {
        NavibarHomeActivity home = reachHome().get();
        tap(home.getWindow().getDecorView(), channel);
        tap(home.getWindow().getDecorView(), title);
        return (NewsActivity) follow(home);
    }

    /** Taps the view showing text, as a finger does: its nearest parent that takes clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        // Looks first among the views in sight. If the text is not found, every shown RecyclerView
        // is scrolled in turn until it is.
        View view = find(root, text);
        if (view == null) {
            // A list keeps only the rows in sight: the user scrolls it to the row.
            view = scrollTo(root, root, text);
        }
        assertNotNull(text + " in " + texts(root), view);
        // Climbs to the nearest ancestor with a click listener, unlike ComicJobsTest.click, which
        // stops at a TabView or at the root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View scrollTo(View root, View view, String text) {
        // Only a shown RecyclerView with an adapter is scrolled. Each position is scrolled to and
        // the main looper idled before the whole root is searched again, and the first match is
        // returned.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View found = find(root, text);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollTo(root, ((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first view in pre-order that is an instance of type, or null if there is none.
     */
    private static View findView(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View find(View view, String text) {
        // Returns the first shown TextView, in pre-order, whose whole text equals text.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity that activity started, created and shown. */
    public static Activity follow(Activity activity) throws Exception {
        // Consumes the next started intent and builds its activity through setup. If the given
        // activity started nothing, next is null and the call throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity started = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        settle();
        return started;
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    @SuppressWarnings("unchecked")
    public static ActivityController<NavibarHomeActivity> reachHome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        // Up to 12 steps, each of which settles, taps the right-hand dialog button if one is
        // showing and follows any started intent. The assert after the loop fails the test if home
        // was not reached.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            Activity activity = controller.get();
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            // Unlike the ComicJobsTest version, this consumes the intent even when it is skipped.
            // So the same intent is not seen again on the next step.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent for another app (no component here) leaves the launcher where it is.
            if (next != null && next.getComponent() != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        // The assert above guarantees the activity is a NavibarHomeActivity, so the unchecked cast
        // holds.
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    /** The API base of the server stand-in. */
    public static String server() {
        return System.getProperty("wellatro.api.base");
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    public static void settle() throws InterruptedException {
        // Forty rounds of idling and 50 ms sleeps, about 2 seconds in all, which is longer than
        // ComicJobsTest.settle.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    public static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // With "\A" as the delimiter, the Scanner returns the whole stream as one token. An
            // empty body makes next throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the texts of shown, non-empty TextViews in pre-order, the same way as
        // ComicJobsTest.texts.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
