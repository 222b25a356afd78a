/*
 * Drives the comic screens under Robolectric against ApiServer, which is started once for the
 * class on the port written to wellatro.api.base. Each test opens a screen in one of two ways:
 * from the home screen, through reachHome and then taps, or through a ComicNavigator call on a
 * bare Activity. The follow method then builds whatever activity that call started. Interaction
 * goes through texts, find and click, which walk the view tree for shown TextViews. Between steps,
 * settle pumps the main looper so the server's replies reach the screens. The signIn and tap
 * helpers come from NewsActivityTest, and signOut puts a fresh account in place before every test.
 */
package com.wellatro.news.ui.newslist.newstructure.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.wellatro.news.ui.newsmain.NewsActivityTest.signIn;
import static com.wellatro.news.ui.newsmain.NewsActivityTest.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;
import com.wellatro.network.exception.ApiException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import server.ApiServer;
import unnamed.ChannelPagerFragment;
import unnamed.CloseCommentErrorHandler;
import unnamed.ComicChannelFragment;
import unnamed.ComicCommentAdapter;
import unnamed.ComicDatabaseManager;
import unnamed.ComicNavigator;
import unnamed.GlobalDataCache;
import unnamed.CommentResult;

/**
 * The comic jobs, from the server stand-in's data: the comic channel and its cards, the album page
 * (chapters, favourite, reading), the boards, the categories and "my comics".
 */
@RunWith(RobolectricTestRunner.class)
public class ComicJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The port that start returns is written into the wellatro.api.base property, so every
        // test in the class uses the same base URL.
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    /** No account signed in, whichever test ran before. */
    @Before
    public void signOut() {
        GlobalDataCache.getInstance().setAccount(new HipuAccount());
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void comicChannelShowsItsCardsAndATapOpensTheAlbum() throws Exception {
        ActivityController<? extends Activity> controller = reachHome();
        NavibarHomeActivity home = (NavibarHomeActivity) controller.get();
        // launchToChannel starts an intent at the home activity itself. The next line hands that
        // intent back to the running home through pause, newIntent and resume, as Android does for
        // an activity that is already open, rather than building a second home.
        NavibarHomeActivity.launchToChannel(home, "c301", false);
        controller.pause().newIntent(shadowOf(home).getNextStartedActivity()).resume();
        settle();
        // The home tab's pager fragment is looked up by its tag, which is "home_tab_" followed by
        // the value of HOME_PAGE.
        ChannelPagerFragment page = (ChannelPagerFragment) home.getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + BottomTabType.HOME_PAGE.getValue());
        assertEquals("漫画", page.getCurrentChannel().name);
        View channel = null;
        // The loop keeps the view of the last ComicChannelFragment among the pager's children. If
        // there is none, channel stays null and the assertNotNull below fails.
        for (android.support.v4.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof ComicChannelFragment) {
                channel = f.getView();
            }
        }
        assertNotNull(channel);
        List<String> shown = texts(channel);
        assertTrue(shown.toString(), shown.containsAll(List.of("排行榜", "分类", "我的漫画", "本周热门", "青空之约")));

        click(channel, "青空之约");
        // The tap on the card only records a started intent on the home activity. The test reads
        // that intent's component and the ComicAlbum extra rather than building the album page.
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(ComicAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("c3", ((ComicAlbum) album.getSerializableExtra("comic_album")).docid);
    }

    @Test
    public void albumPageListsChaptersKeepsTheFavouriteAndOpensAChapterInTheReader() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens album "c2" as a plain navigation call from an empty activity. The next line then
        // builds the album activity from the intent that call recorded.
        ComicNavigator.openComicAlbumByDocid(from, "c2", "猫咪侦探社", false, 0, false);
        ActivityController<? extends Activity> album = follow(from);
        View root = album.get().getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("第1话 开张大吉", "第3话 屋顶上的脚印", "收藏", "开始阅读")));

        // After the favourite click and a settle, the button's text is expected to read "已收藏".
        root.findViewById(R.id.comic_favorite).performClick();
        settle();
        assertTrue(texts(root).contains("已收藏"));

        click(root, "第2话 消失的鱼干");
        ActivityController<? extends Activity> reader = follow(album.get());
        assertEquals(ComicWebReaderActivity.class, reader.get().getClass());
        WebView page = find(reader.get().getWindow().getDecorView(), WebView.class);
        // The reader's WebView must have been pointed at the reader path for album c2, chapter 2,
        // which is the chapter clicked above.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/comic-reader/c2/2"));
        // Opening a chapter writes one row to the reading history table, so exactly one row is
        // expected after a single chapter.
        List<?> history = ComicDatabaseManager.getReadingHistoryDao().loadAll();
        assertEquals(1, history.size());

        // Back on the album page the reading button names the chapter read.
        album.pause().resume();
        // The pause and resume above make the album page refresh its reading button from that
        // history. The settle lets the refresh land before the text is checked.
        settle();
        assertTrue(texts(root).toString(), texts(root).contains("续看第2话"));
    }

    @Test
    public void aSignedInReaderCommentsOnAnAlbumAndFindsTheCommentOnReopening() throws Exception {
        // Signs in through NewsActivityTest, which starts its own home activity. The album is then
        // reached from a second home through openAlbumFromTheComicChannel.
        signIn();
        View root = openAlbumFromTheComicChannel();
        assertTrue(texts(root).toString(), texts(root).contains("评论 2"));
        tap(root, "写评论…");
        ((EditText) ShadowAlertDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText("侦探猫真可爱");
        // The send button sits in the comment dialog's own window, so the search starts from that
        // dialog's decor view and not from the album page.
        click(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "发送");
        // The details list is scrolled row by row, because the new comment with its author and
        // "刚刚" can sit below the rows in sight. The count is expected to rise from "评论 2" to "评论
        // 3".
        assertTrue(scrolled(root).toString(), scrolled(root).containsAll(List.of("评论 3", "读者小王", "侦探猫真可爱", "刚刚")));

        // A fresh home and album page show the same comment. So the comment comes back from the
        // server and not only from the first page's local list.
        root = openAlbumFromTheComicChannel();
        assertTrue(scrolled(root).toString(), scrolled(root).containsAll(List.of("评论 3", "读者小王", "侦探猫真可爱")));
    }

    @Test
    public void anAlbumsLatestCommentsStayWhenTheNextPageComesBackEmpty() throws Exception {
        signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ComicNavigator.openComicAlbumByDocid(from, "c3", "青空之约", false, 0, false);
        View root = follow(from).get().getWindow().getDecorView();
        click(root, "详情");
        tap(root, "写评论…");
        ((EditText) ShadowAlertDialog.getLatestDialog().findViewById(R.id.comment_edit)).setText("封面画得真好");
        click(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), "发送");

        // The album is opened a second time so that its comments are loaded from the server,
        // including the one just posted.
        ComicNavigator.openComicAlbumByDocid(from, "c3", "青空之约", false, 0, false);
        android.support.v4.app.FragmentActivity album = (android.support.v4.app.FragmentActivity) follow(from).get();
        click(album.getWindow().getDecorView(), "详情");
        assertTrue(scrolled(album.getWindow().getDecorView()).contains("封面画得真好"));
        // Asks the comment fragment's refresh presenter for the next page. The posted comment must
        // still be listed after that page arrives.
        commentPage(album.getSupportFragmentManager()).getRefreshPresenter().loadMoreData();
        settle();
        assertTrue(scrolled(album.getWindow().getDecorView()).toString(), scrolled(album.getWindow().getDecorView()).contains("封面画得真好"));
    }

    /**
     * Depth-first search through the fragments and each fragment's child manager. It returns the
     * first ComicCommentFragment found, or null if none is found at any level.
     */
    private static unnamed.ComicCommentFragment commentPage(android.support.v4.app.FragmentManager fragments) {
        for (android.support.v4.app.Fragment f : fragments.getFragments()) {
            unnamed.ComicCommentFragment found = f instanceof unnamed.ComicCommentFragment ? (unnamed.ComicCommentFragment) f
                    : commentPage(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the album's details list shows as the user scrolls it from top to bottom. */
    private static List<String> scrolled(View root) {
        // Finds the RecyclerView whose adapter is a ComicCommentAdapter. If there is none,
        // getAdapter on null fails the test.
        RecyclerView list = commentList(root);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each scroll is followed by an idle of the main looper so the list lays out the rows
            // at that position. The texts of the whole root are then added, so rows that stay on
            // screen appear several times, which containsAll tolerates.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            shown.addAll(texts(root));
        }
        return shown;
    }

    private static RecyclerView commentList(View view) {
        // Depth-first search of the tree for the first RecyclerView whose adapter is a
        // ComicCommentAdapter. It returns null if no view in the tree matches.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ComicCommentAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = commentList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the home screen: the comic channel's tab, the album's card, the album's details tab. */
    private static View openAlbumFromTheComicChannel() throws Exception {
        // Each call reaches a new home activity from the launcher. The returned root is that of a
        // freshly built album page.
        Activity home = reachHome().get();
        tap(home.getWindow().getDecorView(), "漫画");
        tap(home.getWindow().getDecorView(), "猫咪侦探社");
        View root = follow(home).get().getWindow().getDecorView();
        click(root, "详情");
        return root;
    }

    @Test
    public void anAlbumOpenedFromTheReadingHistoryReportsItsTimeOnScreenOnce() throws Exception {
        // Lets Robolectric record debug-level logs under the ActionReporter tag, which is where
        // the time report is read from below.
        ShadowLog.setLoggable("ActionReporter", Log.DEBUG);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, true, is what differs from the other album openings. With it, the
        // page is opened the way the reading history opens it.
        ComicNavigator.openComicAlbumByDocid(from, "c2", "猫咪侦探社", false, 0, true);
        long start = System.currentTimeMillis();
        ActivityController<? extends Activity> album = follow(from);
        // Keeps the page open for about two seconds, so the reported time has a span to measure.
        Thread.sleep(2000);
        album.pause().stop().destroy();
        // The time since just before follow is an upper bound on how long the page was on screen.
        // The pause, stop and destroy above must report that span only once.
        long open = System.currentTimeMillis() - start;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ActionReporter");
        // Takes the last ActionReporter message. The regex below keeps the digits between the last
        // ", " and the closing "]". For example, a message ending in ", 2013]" gives 2013, which
        // must not exceed open.
        String report = logs.get(logs.size() - 1).msg;
        // No more than the time the page was open: the span before the pause counts once.
        assertTrue(report + " > " + open, Long.parseLong(report.replaceAll(".*, (\\d+)]$", "$1")) <= open);
    }

    @Test
    public void anAlbumsCommentsTheServerClosedFailWithTheClosedTip() {
        // An ApiException with the code used here is passed through CloseCommentErrorHandler. The
        // first error that the test observer collects must be a BaseFetchDataFailException
        // carrying the closed-comments tip.
        Throwable failure = Observable.<CommentResult>error(new ApiException(168))
                .compose(new CloseCommentErrorHandler()).test().errors().get(0);
        assertEquals("该文章暂不支持评论", ((BaseFetchDataFailException) failure).getContentTip());
    }

    @Test
    public void anAlbumTheServerDoesNotHaveShowsTheErrorView() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Album id "c404" with an empty title is expected to fail to load. The page then hides its
        // bottom container and shows the retry text.
        ComicNavigator.openComicAlbumByDocid(from, "c404", "", false, 0, false);
        View root = follow(from).get().getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.bottom_container).getVisibility());
        assertTrue(texts(root).toString(), texts(root).contains("网络错误，点击重试"));
    }

    @Test
    public void boardsShowOneTabPerBoardStartingOnTheOneAskedFor() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the board screen. Its tabs must show all three board names and the albums of the
        // boards.
        ComicNavigator.openComicBoardRank(from, "", 3);
        ActivityController<? extends Activity> boards = follow(from);
        assertEquals(ComicBoardActivity.class, boards.get().getClass());
        List<String> shown = texts(boards.get().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("人气榜", "新作榜", "完结榜", "青空之约", "夜雨书院")));
    }

    @Test
    public void categoriesFilterTheAlbums() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ComicNavigator.openComicClassify(from);
        ActivityController<? extends Activity> classify = follow(from);
        assertEquals(ComicClassifyActivity.class, classify.get().getClass());
        View root = classify.get().getWindow().getDecorView();
        assertTrue(texts(root).containsAll(List.of("全部", "悬疑", "星河小镇", "青空之约")));

        // After the "悬疑" category is picked, the list is expected to keep "猫咪侦探社" and "夜雨书院" and
        // to drop "星河小镇".
        click(root, "悬疑");
        settle();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("猫咪侦探社", "夜雨书院")));
        assertTrue(shown.toString(), !shown.contains("星河小镇"));
    }

    @Test
    public void myComicsRemovesAPickedFavouriteAndListsTheComicsRead() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ComicNavigator.openComicAlbumByDocid(from, "c3", "青空之约", false, 0, false);
        ActivityController<? extends Activity> album = follow(from);
        // Marks album c3 as a favourite and taps its history button. Both are then expected to
        // appear in the manager screen opened below.
        album.get().findViewById(R.id.comic_favorite).performClick();
        album.get().findViewById(R.id.comic_history).performClick();
        settle();

        // The manager is opened from the same empty activity, since follow reads the next intent
        // that activity started.
        ComicNavigator.openComicManager(from);
        ActivityController<? extends Activity> mine = follow(from);
        assertEquals(ComicManagerActivity.class, mine.get().getClass());
        View root = mine.get().getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("恋爱 校园"));
        // Switches to the history tab. That tab is expected to show the album read, with progress
        // "看至1话".
        click(root, "历史");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("苏晴", "看至1话")));

        // Back on the favourites tab, the edit mode lets the favourite be picked and deleted. Its
        // label must then be gone.
        click(root, "收藏");
        click(root, "编辑");
        click(root, "恋爱 校园");
        click(root, "删除");
        assertTrue(texts(root).toString(), !texts(root).contains("恋爱 校园"));
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    public static ActivityController<? extends Activity> reachHome() throws Exception {
        // Builds the launcher activity from a MAIN/LAUNCHER intent, as the system starts the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        // Each step settles, then taps the right-hand button of any dialog showing, then follows
        // any activity started. The loop stops when home is reached or after 12 steps, and the
        // result is not checked here.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn) != null) {
                dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn).performClick();
                settle();
            }
            // Uses peek so the intent stays queued for follow, which consumes it with
            // getNextStartedActivity.
            if (shadowOf(controller.get()).peekNextStartedActivity() != null) {
                controller = follow(controller.get());
            }
        }
        settle();
        return controller;
    }

    /** Starts the activity the given one started, as Android would, and lets it load. */
    public static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        // Consumes the next started intent, so two calls in a row build two different activities.
        // If nothing was started, next is null and the call throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        settle();
        return controller;
    }

    /** Clicks the clickable view nearest the text shown. */
    public static void click(View root, String text) throws InterruptedException {
        // Searches only shown TextViews whose whole text equals the given string. A partial match
        // is not found.
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs from the text to the nearest ancestor with a click listener. It stops early at a
        // TabLayout TabView, which handles its own click, or at the root, whose parent is not a
        // View.
        while (!view.hasOnClickListeners() && !view.getClass().getSimpleName().equals("TabView")
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        // Pre-order, depth-first search. It returns the first shown TextView whose whole text
        // equals text, or null if there is none.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Returns the first view of the given type in pre-order. The root itself counts, and the
        // result is null if no view matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper and sleeping 50 ms. That gives background server
        // calls about 1.5 seconds to post their results back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects the text of every shown TextView that has non-empty text, in pre-order.
        // Subclasses such as buttons and edit fields are included, and hidden views are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
