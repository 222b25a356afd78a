/*
 * Plays the video flows from the launcher against a local ApiServer. origin is kept so the tests
 * can register the served files with ShadowMediaPlayer and compare player URLs. The tests reach
 * screens through JobSteps and drive playback time by idling the main looper for set durations.
 * They check VideoManager's singleton state alongside what the views show. They cover in-list
 * playback, the video page and its move to the next video, the Migu TV channel with its films and
 * watch history, the immersive list opened in several ways, and a live sports row's web page.
 */
package com.wellatro.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.video.view.BaseVideoPlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import server.ApiServer;

/**
 * The video jobs as a user reaches them from the launcher: the 视频 tab's rows play in the list
 * through the app's player (the host's MediaPlayer, told of the served videos as the host is).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Scheme, host and port of the local server; every media URL the tests build or compare starts
     * with it.
     */
    private static String origin;

    @BeforeClass
    public static void startServer() throws IOException {
        // Passes 0 and builds origin from the port the server reports.
        int port = ApiServer.start(0);
        origin = "http://127.0.0.1:" + port;
        System.setProperty("wellatro.api.base", origin + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aVideoRowPlaysPausesResumesReportsProgressAndEnds() throws Exception {
        // Registered before home loads, so the player finds the 3-second media.
        JobSteps.serveMedia(origin, "coffee.mp4");
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        View row = JobSteps.findText(home.getWindow().getDecorView(), "一分钟学会煮咖啡");
        // The title's parent is the row frame that also holds the cover, the play button and,
        // while playing, the player view.
        ViewGroup frame = (ViewGroup) row.getParent();
        View playButton = frame.findViewById(R.id.video_play_button);
        // Clicking the cover starts playback inside the list.
        frame.findViewById(R.id.large_image).performClick();
        JobSteps.settle();

        VideoManager manager = VideoManager.getInstance();
        assertTrue(manager.isPlaying());
        BaseVideoPlayerView player = playerIn(frame);
        assertNotNull(player);
        assertEquals(View.GONE, playButton.getVisibility());
        // Advances the looper clock by 1200 ms; the position asserted next moves with this
        // simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(manager.getCurrentPosition() >= 1000);
        assertEquals(3000, manager.getDuration());
        // 1200 ms shows as 00:01 and the registered 3000 ms as 00:03.
        assertTrue(JobSteps.texts(player).toString(), JobSteps.texts(player).contains("00:01 / 00:03"));

        // The player's first child takes the pause and resume taps.
        player.getChildAt(0).performClick();
        assertFalse(manager.isPlaying());
        assertTrue(manager.isPaused());
        long at = manager.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // While paused, the position stays put through 1000 ms of looper time.
        assertEquals(at, manager.getCurrentPosition());
        player.getChildAt(0).performClick();
        assertTrue(manager.isPlaying());

        // The position was already at least 1200 ms, so 2500 ms more passes the 3000 ms end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(manager.isPlaying());
        // At the end the player view leaves the frame and the play button shows again.
        assertNull(playerIn(frame));
        assertEquals(View.VISIBLE, playButton.getVisibility());
    }

    @Test
    public void aVideoRowsTitleOpensItsPageWhereItPlays() throws Exception {
        JobSteps.serveMedia(origin, "coffee.mp4");
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        // Tapping the title, not the cover, opens the video's page.
        JobSteps.tap(home.getWindow().getDecorView(), "一分钟学会煮咖啡");
        android.app.Activity page = JobSteps.next(home);
        assertEquals("NewsActivity", page.getClass().getSimpleName());
        // Playback carries on in the page with the same media URL.
        assertTrue(VideoManager.getInstance().isPlaying());
        assertTrue(VideoManager.getInstance().isCurrentVideo(origin + "/files/media/coffee.mp4", false));
        View list = page.findViewById(R.id.listview);
        JobSteps.tap(page.getWindow().getDecorView(), "全屏");
        // Full screen hides the page's list, and leaving it shows the list again.
        assertEquals(View.GONE, list.getVisibility());
        JobSteps.tap(page.getWindow().getDecorView(), "退出全屏");
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aVideoPagesVideoPlayedToItsEndMovesOnToTheNextVideo() throws Exception {
        // Both files are registered, since the page moves on to the second one.
        JobSteps.serveMedia(origin, "coffee.mp4", "band.mp4");
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "一分钟学会煮咖啡");
        android.app.Activity page = JobSteps.next(home);
        // 3500 ms of looper time passes the first video's 3000 ms end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        JobSteps.settle();
        assertTrue(VideoManager.getInstance().isCurrentVideo(origin + "/files/media/band.mp4", true));
        // The page's card itself is replaced by the next video's, not only the player's URL.
        assertEquals("街头乐队的周末演出", ((com.wellatro.news.ui.comment.HipuBasedCommentActivity) page).mCard.title);
    }

    @Test
    public void theTvChannelListsItsCategoriesChannelsAndFilmsAndItsLiveNeedsThePlugIn() throws Exception {
        android.app.Activity tv = openTvChannel();
        View root = tv.getWindow().getDecorView();
        assertTrue(JobSteps.texts(root).toString(), JobSteps.texts(root).containsAll(java.util.Arrays.asList("卫视", "电影", "我的", "东方卫视", "湖南卫视")));
        JobSteps.tap(root, "东方卫视");
        // Tapping a live channel only shows the component-unavailable toast.
        assertEquals("组件暂时不可用,请稍后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JobSteps.tap(root, "电影");
        // The 电影 tab lists the served film.
        assertTrue(JobSteps.texts(root).toString(), JobSteps.texts(root).contains("星际旅人"));
        JobSteps.tap(root, "我的");
        JobSteps.tap(root, "观看历史");
        // The 观看历史 entry under 我的 opens the history manager.
        assertEquals("MiguManagerActivity", JobSteps.next(tv).getClass().getSimpleName());
    }

    @Test
    public void aFilmWatchedFromTheTvChannelIsListedInItsWatchHistoryAndDeletedFromIt() throws Exception {
        android.app.Activity tv = openTvChannel();
        View root = tv.getWindow().getDecorView();
        JobSteps.tap(root, "电影");
        // findViewById clicks the first film cover in the tree.
        root.findViewById(R.id.card_movie_list_item_cover).performClick();
        JobSteps.settle();
        // The cover starts a web view activity, compared by its short class name with the package
        // part stripped; the intent is consumed here and never built.
        assertEquals("HipuWebViewActivity", shadowOf(tv).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        JobSteps.tap(root, "我的");
        JobSteps.tap(root, "观看历史");
        // The history screen built here should list the film just opened.
        android.app.Activity history = JobSteps.next(tv);
        View page = history.getWindow().getDecorView();
        JobSteps.tap(page, "影视");
        assertTrue(JobSteps.texts(page).contains("星际旅人"));
        JobSteps.tap(page, "编辑");
        JobSteps.tap(page, "星际旅人");
        // The check box sits in the row two levels above the title text; tapping the title in edit
        // mode ticks it.
        assertTrue(((android.widget.CheckBox) ((View) JobSteps.findText(page, "星际旅人").getParent().getParent()).findViewById(R.id.migu_check)).isChecked());
        JobSteps.tap(page, "删除");
        assertFalse(JobSteps.texts(page).contains("星际旅人"));
        // After the deletion the store's movie histories come back null, not as an empty list.
        assertNull(unnamed.MiguHistoryStore.getInstance().getMovieHistories());
    }

    @Test
    public void aTvProgramListsTimeOpensTheFullProgramListFromThatTime() throws Exception {
        android.app.Activity tv = openTvChannel();
        // Tapping the program time row opens the full program list.
        JobSteps.tap(tv.getWindow().getDecorView(), "12:00 正在播出");
        java.util.List<String> shown = JobSteps.texts(JobSteps.next(tv).getWindow().getDecorView());
        // The list is read from the first 午间新闻, and the next two texts must be the programs that
        // follow it.
        int first = shown.indexOf("午间新闻");
        assertEquals(shown.toString(), java.util.Arrays.asList("午间新闻", "综艺：快乐周末", "纪录片：长江"), shown.subList(first, first + 3));
    }

    @Test
    public void aTappedFilmCategoryShowsSelectedAtOnceEvenWhenTheListCannotReload() throws Exception {
        android.app.Activity tv = openTvChannel();
        View root = tv.getWindow().getDecorView();
        JobSteps.tap(root, "电影");
        android.support.v7.widget.RecyclerView chips = tv.findViewById(R.id.migu_movie_category_recycler_view);
        // Scrolling to position 1 binds that chip, so its view holder exists when the selection is
        // checked.
        chips.scrollToPosition(1);
        JobSteps.settle();
        // Stopping the server makes the category's list reload fail.
        ApiServer.stop();
        try {
            JobSteps.tap(root, "喜剧(1)");
        } finally {
            // Restarts a server whether the tap returns or throws.
            ApiServer.start(0);
        }
        // The tapped chip shows selected and the first chip does not, even though the list could
        // not reload.
        assertTrue(chips.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(chips.findViewHolderForAdapterPosition(0).itemView.isSelected());
    }

    /** Home, 视频, 影视, the navigation's 电视 entry: the Migu TV channel page. */
    private static android.app.Activity openTvChannel() throws Exception {
        // Each call starts again from the launcher.
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "影视");
        JobSteps.tap(home.getWindow().getDecorView(), "电视");
        return JobSteps.next(home);
    }

    @Test
    public void anImmersiveVideoPlaysInItsPlaceAndATapOnTheNextVideoPlaysThatOne() throws Exception {
        JobSteps.serveMedia(origin, "coffee.mp4", "band.mp4");
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "影视");
        // The 海浪慢镜头 entry on the 影视 page opens the immersive list.
        JobSteps.tap(home.getWindow().getDecorView(), "海浪慢镜头");
        android.app.Activity immerse = JobSteps.next(home);
        View page = immerse.getWindow().getDecorView();
        java.util.List<String> shown = JobSteps.texts(page);
        // Shows the title bar text, the tapped video with a zero timer against 3 seconds, and the
        // next video, but not the film row from the page it came from.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("视频", "海浪慢镜头", "00:00 / 00:03", "快手：田园生活"))
                && !shown.contains("电影：海边的夏天"));
        ViewGroup first = (ViewGroup) JobSteps.findText(page, "海浪慢镜头").getParent();
        // The tapped entry plays coffee.mp4, and its own row holds the player.
        assertTrue(VideoManager.getInstance().isCurrentVideo(origin + "/files/media/coffee.mp4", true));
        assertNotNull(playerIn(first));

        // A tap on the next video's title plays band.mp4 in that row.
        JobSteps.tap(page, "快手：田园生活");
        ViewGroup second = (ViewGroup) JobSteps.findText(page, "快手：田园生活").getParent();
        assertTrue(VideoManager.getInstance().isCurrentVideo(origin + "/files/media/band.mp4", true));
        assertNotNull(playerIn(second));
        // The player moves, so the first row loses it and shows its cover again.
        assertNull(playerIn(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.immerse_cover).getVisibility());
    }

    @Test
    public void aHotTrackingVideoOpensTheImmersiveListWithItFetchedByItsDocAndTheVideosAfterIt() throws Exception {
        NavibarHomeActivity home = JobSteps.reachHome().get();
        // Reached from the 热追 tab on home, not from the video tab.
        JobSteps.tap(home.getWindow().getDecorView(), "热追");
        JobSteps.tap(home.getWindow().getDecorView(), "一分钟学会煮咖啡");
        java.util.List<String> shown = JobSteps.texts(JobSteps.next(home).getWindow().getDecorView());
        // The whole text list is exactly the title bar text, the tapped video fetched by its doc,
        // and the one after it.
        assertEquals(java.util.Arrays.asList("视频", "一分钟学会煮咖啡", "街头乐队的周末演出"), shown);
    }

    @Test
    public void aTopicsVideoPageStartsOnTheVideoItWasOpenedOn() throws Exception {
        java.util.ArrayList<com.wellatro.news.ui.newslist.data.VideoLiveCard> videos = new java.util.ArrayList<>();
        for (String title : new String[]{"一分钟学会煮咖啡", "街头乐队的周末演出", "海浪慢镜头"}) {
            com.wellatro.news.ui.newslist.data.VideoLiveCard video = new com.wellatro.news.ui.newslist.data.VideoLiveCard();
            // ids and docids run v0, v1, v2, since size grows with each add.
            video.id = video.docid = "v" + videos.size();
            video.title = title;
            // All three cards share one media URL; only the titles are checked.
            video.videoUrl = origin + "/files/media/coffee.mp4";
            videos.add(video);
        }
        // Opens the page directly with data source 1, the three cards and play position 2.
        android.content.Intent topic = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.wellatro.news.ui.content.video.VideoImmerseActivity.class)
                .putExtra("immerse_data_source", 1).putExtra("immerse_full_card_list", videos)
                .putExtra("immerse_play_card_position", 2);
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(
                com.wellatro.news.ui.content.video.VideoImmerseActivity.class, topic).setup().get();
        JobSteps.settle();
        java.util.List<String> shown = JobSteps.texts(page.getWindow().getDecorView());
        // After the title bar text, the page starts on position 2, 海浪慢镜头, followed by position 0.
        assertEquals(shown.toString(), java.util.Arrays.asList("视频", "海浪慢镜头", "一分钟学会煮咖啡"), shown.subList(0, 3));
    }

    @Test
    public void aLiveSportsRowOpensItsMatchsLivePage() throws Exception {
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "影视");
        View list = JobSteps.findText(home.getWindow().getDecorView(), "海浪慢镜头");
        // Climbs from the known row to the RecyclerView that holds it.
        while (!(list instanceof android.support.v7.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        // Scrolls one list height at a time, up to 6 times, stopping once the live row is laid
        // out.
        for (int i = 0; i < 6 && JobSteps.findText(list, "篮球联赛：城东队 vs 城西队") == null; i++) {
            list.scrollBy(0, list.getHeight());
            JobSteps.settle();
        }
        JobSteps.tap(home.getWindow().getDecorView(), "篮球联赛：城东队 vs 城西队");
        android.app.Activity page = JobSteps.next(home);
        assertEquals("HipuWebViewActivity", page.getClass().getSimpleName());
        // getOpenedOriginalUrl gives the URL the web view was opened with.
        String url = ((com.wellatro.news.ui.content.web.YdContentWebView) page.findViewById(R.id.webView)).getOpenedOriginalUrl();
        assertTrue(url, url.startsWith(origin + "/files/media/match-ls1.html"));
        // The match page is fetched straight from the local server and read as UTF-8.
        String match = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // It must hold the score line and the band.mp4 URL under this run's origin.
        assertTrue(match, match.contains("城东队 86 : 82 城西队") && match.contains(origin + "/files/media/band.mp4"));
    }

    /**
     * Looks only at direct children and returns the first player view, or null when none is
     * attached.
     */
    private static BaseVideoPlayerView playerIn(ViewGroup frame) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BaseVideoPlayerView) {
                return (BaseVideoPlayerView) frame.getChildAt(i);
            }
        }
        return null;
    }
}
