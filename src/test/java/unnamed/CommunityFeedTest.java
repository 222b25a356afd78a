/*
 * Drives the home feed, the talk feed and the vine player against a local ApiServer and asserts on
 * the texts shown on screen. setApiBase starts the server once for the class and publishes its
 * base URL in a system property before any test builds an activity; stopServer shuts it down at
 * the end. Tests move between screens with the static helpers imported from CommunityPublishTest,
 * plus openChannel, ancestor and channelItem defined here. settle is called after each action that
 * reaches the server. The effects of a like or a follow are then checked in ChannelManager, or by
 * asking the server directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CommunityPublishTest.find;
import static unnamed.CommunityPublishTest.reachHome;
import static unnamed.CommunityPublishTest.readAll;
import static unnamed.CommunityPublishTest.settle;
import static unnamed.CommunityPublishTest.tap;
import static unnamed.CommunityPublishTest.texts;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.video.vine.VineActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.ApiServer;

/**
 * The community's cards in the feeds and the pages they open: joke and jike rows of the 社区
 * channel (like, follow the author, open the post).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {
    /**
     * Base URL with the /Website/ path. channelItem builds request URLs from it, and the vine test
     * strips the path to serve media from the same host.
     */
    private static String base;

    @BeforeClass
    public static void setApiBase() throws IOException {
        // Port 0 lets the server take a free port, and the port it returns goes into the base URL.
        int port = ApiServer.start(0);
        base = "http://127.0.0.1:" + port + "/Website/";
        // Set during class setup, so the value is in place before any test starts an activity.
        System.setProperty("wellatro.api.base", base);
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void jokeAndJikeRowsLikeFollowAndOpenTheirPost() throws Exception {
        // Opens the channel whose list holds the joke below and, further down, the jike post.
        NavibarHomeActivity home = openChannel("c1301");
        String joke = "老师：你为什么迟到？学生：因为路上有个牌子写着“学校，慢行”。";
        View page = home.getWindow().getDecorView();
        // The assertion message is the whole list of shown texts, so a failure prints what the
        // page did show.
        assertTrue(texts(page).toString(), texts(page).contains(joke));
        // The list is the joke text's nearest RecyclerView, so the finds that follow search only
        // the feed and not the whole window.
        RecyclerView list = (RecyclerView) ancestor(find(page, joke), RecyclerView.class);

        // Taps the shown count 12. After settling, the server's own copy of item cm1003 must
        // report up as 13, one more, which proves the like reached the server.
        tap(find(list, "12"));
        settle();
        assertEquals(13, channelItem("c1301", "cm1003").getInt("up"));

        // Tapping the joke text records a NewsActivity intent instead of running it, so the test
        // builds that activity from the intent itself.
        tap(find(list, joke));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        settle();
        List<String> detail = texts(news.getWindow().getDecorView());
        assertTrue(detail.toString(), detail.contains("段子详情"));
        assertTrue(detail.toString(), detail.contains("小橙"));
        // The detail page shows 13, the count raised by the like made in the list.
        assertTrue(detail.toString(), detail.contains("13"));

        // Scrolling to position 3 makes the list lay out the jike row, which find could not see
        // while it was off screen.
        list.scrollToPosition(3);
        settle();
        // A null type makes ancestor stop at the list row that holds the text, so the follow
        // button found next belongs to this jike post and not to another row.
        View jike = ancestor(find(list, "今天学会了做红烧肉，火候最重要。"), null);
        tap(find(jike, "关注"));
        settle();
        // isSubscribed is asked with a Channel that carries only the author's fromId m5002.
        Channel followed = new Channel();
        followed.fromId = "m5002";
        assertTrue(ChannelManager.getInstance().isSubscribed(followed));
    }

    @Test
    public void hotChannelOpensAsTheHotPageInTheServedNewRefreshMode() throws Exception {
        // The channel id -998 opens the hot page.
        NavibarHomeActivity home = openChannel("-998");
        assertTrue(ExperimentManager.getInstance().getExperiment(ApiHot2HomepageExperiment.class).isNewRefreshMode());
        View page = home.getWindow().getDecorView();
        // The hot page's layout includes the like_popular_button view.
        assertNotNull(page.findViewById(R.id.like_popular_button));
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList("全国马拉松赛事报名开启",
                "上次看到这里，点击刷新", "编辑推荐：城市夜生活话题")));
    }

    @Test
    public void talkFeedShowsTheTalksVideosWhichOpenInTheVineScreen() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // launch only records an intent for talk 5 with its name, and the test then builds
        // TalkFeedActivity from that intent.
        TalkFeedActivity.launch(home, 5, "周末去哪儿");
        Intent open = shadowOf(home).getNextStartedActivity();
        TalkFeedActivity talk = Robolectric.buildActivity(TalkFeedActivity.class, open).setup().get();
        settle();
        List<String> shown = texts(talk.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("晒出你的周末"));
        RecyclerView videos = find(talk.getWindow().getDecorView(), RecyclerView.class);
        // The talk's feed holds exactly two videos.
        assertEquals(2, videos.getAdapter().getItemCount());

        // Clicking the first video row starts VineActivity.
        videos.getChildAt(0).performClick();
        Intent vine = shadowOf(talk).getNextStartedActivity();
        assertEquals(VineActivity.class.getName(), vine.getComponent().getClassName());
        // coffee.mp4 is served from the host root, which is the base without /Website/, before the
        // player screen is built.
        com.wellatro.video.JobSteps.serveMedia(base.replace("/Website/", ""), "coffee.mp4");
        VineActivity screen = Robolectric.buildActivity(VineActivity.class, vine).setup().get();
        settle();
        RecyclerView pages = (RecyclerView) screen.findViewById(R.id.vine_list);
        // Playback has started on its own once the page settles, with no tap.
        assertTrue(com.wellatro.video.VideoManager.getInstance().isPlaying());
        assertNotNull("plays in its page", find(pages, com.wellatro.video.view.BaseVideoPlayerView.class));
        // Advances the main looper clock by 1500 ms so the position passes 1000 ms. The two clicks
        // that follow pause and resume, and the check needs playback to go on from there rather
        // than from 0.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        pages.findViewById(R.id.videoImage).performClick();
        pages.findViewById(R.id.videoImage).performClick();
        assertTrue("goes on where it paused", com.wellatro.video.VideoManager.getInstance().isPlaying()
                && com.wellatro.video.VideoManager.getInstance().getCurrentPosition() >= 1000);
        assertTrue(pages.getAdapter().getItemCount() >= 1);
        assertTrue(texts(pages).toString(), texts(pages).containsAll(java.util.Arrays.asList("@城市骑行", "湖边骑行的一个下午")));
    }

    @Test
    public void aTalkFeedTurnedSidewaysShowsItsOneFeedUnderTheTalksHeader() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        TalkFeedActivity.launch(home, 5, "周末去哪儿");
        ActivityController<TalkFeedActivity> talk = Robolectric.buildActivity(TalkFeedActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        settle();
        // recreate tears the activity down and rebuilds it as a configuration change does. The
        // container must still hold one child afterwards, not a second feed beside the first.
        talk.recreate();
        settle();
        assertEquals(1, ((android.view.ViewGroup) talk.get().findViewById(R.id.talk_feed_container)).getChildCount());
        assertTrue(texts(talk.get().getWindow().getDecorView()).contains("晒出你的周末"));
    }

    @Test
    public void aTalksVideoSwipesOnToTheTalksNextVideo() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // This test reaches the talk through the community tab and its topic row instead of
        // TalkFeedActivity.launch.
        tap(find(home.getWindow().getDecorView(), "社区"));
        settle();
        tap(find(home.getWindow().getDecorView(), "话题：周末去哪儿"));
        TalkFeedActivity talk = Robolectric.buildActivity(TalkFeedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        find(talk.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        VineActivity screen = Robolectric.buildActivity(VineActivity.class, shadowOf(talk).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView pages = (RecyclerView) screen.findViewById(R.id.vine_list);
        // Scrolling by one full list height moves on to the next page, which must show the talk's
        // next video and not the retry text.
        pages.scrollBy(0, pages.getHeight());
        settle();
        List<String> shown = texts(pages);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("@阿青说", "老街里的小吃"))
                && !shown.contains("网络不给力，点击重试"));
    }

    @Test
    public void aVinesAccountFollowedByItsButtonIsUnfollowedByTheNextTap() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        TalkFeedActivity.launch(home, 6, "厨房新手");
        TalkFeedActivity talk = Robolectric.buildActivity(TalkFeedActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        find(talk.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        VineActivity screen = Robolectric.buildActivity(VineActivity.class, shadowOf(talk).getNextStartedActivity()).setup().get();
        settle();
        View pages = screen.findViewById(R.id.vine_list);
        // The first tap follows and changes the button text to 已关注. A tap on that text then
        // unfollows.
        tap(find(pages, "关注"));
        settle();
        assertNotNull(texts(pages).toString(), find(pages, "已关注"));
        tap(find(pages, "已关注"));
        settle();
        // The account checked is m5004, passed again as a Channel that carries only fromId.
        Channel followed = new Channel();
        followed.fromId = "m5004";
        assertTrue(texts(pages).toString(), texts(pages).contains("关注") && !texts(pages).contains("已关注")
                && !ChannelManager.getInstance().isSubscribed(followed));
    }

    @Test
    public void weMediaCardsShowInTheirChannelAndARecommendedAccountIsFollowed() throws Exception {
        NavibarHomeActivity home = openChannel("c1302");
        View page = home.getWindow().getDecorView();
        RecommendWeMediaRecyclerView row = find(page, RecommendWeMediaRecyclerView.class);
        assertTrue(texts(page).toString(), texts(page).containsAll(java.util.Arrays.asList("自媒体精选", "推荐关注", "小橙的日常", "阿青说")));
        // Follows the first recommended account, after which ChannelManager holds channel m5001.
        tap(find(row.getChildAt(0), "关注"));
        settle();
        assertNotNull(ChannelManager.getInstance().getChannel("m5001"));

        // A we-media gallery's toolbar shows its account (the app's group allows doc booking) and follows it.
        tap(find(page, "城市夜骑图集"));
        Intent open = shadowOf(home).getNextStartedActivity();
        NewsActivity gallery = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        settle();
        View toolbar = gallery.findViewById(R.id.addressBar_container);
        assertTrue(texts(toolbar).toString(), texts(toolbar).containsAll(java.util.Arrays.asList("城市骑行", "关注")));
        // Following from the toolbar changes the button text to 已关注 and adds channel m5003.
        tap(find(toolbar, "关注"));
        settle();
        assertTrue(texts(toolbar).toString(), texts(toolbar).contains("已关注"));
        assertNotNull(ChannelManager.getInstance().getChannel("m5003"));
    }

    @Test
    public void aRecommendRowGivenACardWithoutChannelsShowsNoneOfTheLastCards() throws Exception {
        NavibarHomeActivity home = openChannel("c1302");
        RecommendWeMediaRecyclerView row = find(home.getWindow().getDecorView(), RecommendWeMediaRecyclerView.class);
        assertTrue(texts(row).toString(), texts(row).contains("小橙的日常"));
        ((WeMediaRecommendAdapter) row.getAdapter()).setCard(new WeMediaRecommendCard());
        // Settles after replacing the row's card with one that has no channels; no text from the
        // earlier cards may remain.
        settle();
        assertTrue(texts(row).toString(), texts(row).isEmpty());
    }

    /** The view's nearest ancestor of the type; with no type, the row it is in (a list's child). */
    static View ancestor(View view, Class<?> type) {
        // The loop has no stop at the root, so the caller must pass a view that has such an
        // ancestor, or such a row when the type is null.
        while (type != null ? !type.isInstance(view) : !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The home screen on the channel, as a launch to it brings it there. */
    static NavibarHomeActivity openChannel(String channelId) throws Exception {
        ActivityController<NavibarHomeActivity> controller = reachHome();
        // launchToChannel starts an intent from the home activity instead of switching in place.
        NavibarHomeActivity.launchToChannel(controller.get(), channelId, false);
        // The controller hands that intent back to the same activity between pause and resume, as
        // the platform does for an activity already on top, and then settles.
        controller.pause().newIntent(shadowOf(controller.get()).getNextStartedActivity()).resume();
        settle();
        return controller.get();
    }

    /** The item of the channel as the server answers it to the app's account now. */
    static JSONObject channelItem(String channelId, String docid) throws Exception {
        // Fetches the channel list from the server directly, outside the app, so the test sees the
        // server's stored state rather than the screen's.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "channel/news-list-for-channel?channel_id=" + channelId).openConnection();
        // The access token goes in the Cookie header, so the server answers for the app's
        // signed-in account.
        connection.setRequestProperty("Cookie", GlobalDataCache.getInstance().getAccessToken());
        try (InputStream in = connection.getInputStream()) {
            JSONArray items = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8)).getJSONArray("result");
            // Returns the first item whose docid matches.
            for (int i = 0; i < items.length(); i++) {
                if (docid.equals(items.getJSONObject(i).optString("docid"))) {
                    return items.getJSONObject(i);
                }
            }
        }
        // Reached only when no item matches, and it fails the test with the docid and the channel
        // named.
        throw new AssertionError("no " + docid + " in " + channelId);
    }
}
