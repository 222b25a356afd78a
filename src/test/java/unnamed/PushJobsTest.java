/*
 * Drives push features through the running app under Robolectric, against a local API server. The
 * features are a wake that pulls a push and posts a notification, the resident hot-news
 * notification, a launcher intent carrying a card action, the overlay shown on unlock, and the
 * message center. UI helpers such as reachHome, click, next and texts come from FeedJobsTest.
 * Services are run by hand: runServices pops each intent the app started, builds that service and
 * sends it one start command, then idles every live looper, until none is queued. wakeForPush
 * moves the default time zone to one where it is midday, and @After restores it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.FeedJobsTest.click;
import static unnamed.FeedJobsTest.next;
import static unnamed.FeedJobsTest.reachHome;
import static unnamed.FeedJobsTest.row;
import static unnamed.FeedJobsTest.scrolledTo;
import static unnamed.FeedJobsTest.settle;
import static unnamed.FeedJobsTest.texts;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.NotificationMessage;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.fetchnews.NewsFetchService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import server.ApiServer;

/**
 * The push jobs, reached as the app reaches them: the wake that pulls a push from the server, the
 * notification and its tap, the screens of home, 我的 and the launcher's push intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    /**
     * Each test's app is new: so is the server's state, and what the JVM's earlier apps left in
     * the stores they share (the account, the last push, the shown pushes, the count of the
     * app's started activities).
     */
    @Before
    public void restartServer() throws Exception {
        ApiServer.start(0);
        GlobalDataCache.getInstance().setAccount(new HipuAccount());
        KeyValueStore.putString("lastPushDocid", "");
        // The file may already be absent; delete then just returns false.
        new File(HipuService.getPushHistoryFilePath()).delete();
        // The field is private, hence setAccessible; calling getInstance right after makes the new
        // instance exist before any activity of this test starts.
        Field activities = SettingsManager.class.getDeclaredField("instance");
        activities.setAccessible(true);
        activities.set(null, null);
        SettingsManager.getInstance();
    }

    @After
    public void stopServer() {
        ApiServer.stop();
        // Passing null restores the JVM's own default zone after wakeForPush changed it.
        TimeZone.setDefault(null);
    }

    @Test
    public void aWakePullsAPushWhoseTapOpensItsArticle() throws Exception {
        reachHome();
        Notification shown = wakeForPush("新款笔记本电脑续航测试");
        // The content intent wraps a service intent: runServices builds it as a Service, and that
        // service starts the article.
        runServices(shadowOf(shown.contentIntent).getSavedIntent());
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d1009", opened.getStringExtra("docid"));
        assertEquals(11, opened.getIntExtra("source_type", 0));
    }

    @Test
    public void theGuideStripAfterAPushOpensThePushHistory() throws Exception {
        ActivityController<NavibarHomeActivity> home = reachHome();
        wakeForPush("新款笔记本电脑续航测试");
        // The next open of the app (an article opened from the push reports one) brings the strip.
        com.wellatro.news.HipuApplication.getInstance().reportOpenApp();
        settle();
        // Pausing and resuming home makes it check again after the reported open, which is when
        // the strip dialog appears.
        home.pause().resume();
        settle();
        Dialog strip = ShadowDialog.getLatestDialog();
        click(strip.getWindow().getDecorView(), "错过的推送都在这里，点击查看推送历史");
        View history = next(home.get(), HistoryActivity.class);
        assertTrue(texts(history).toString(), texts(history).contains("新款笔记本电脑续航测试"));
    }

    @Test
    public void theServedExperimentShowsTheHotNewsInTheResidentNotification() throws Exception {
        reachHome();
        Notification resident = null;
        // Up to 40 rounds, 50 ms apart (about two seconds), because the resident notification
        // comes from services that may still be working.
        for (int i = 0; i < 40 && resident == null; i++) {
            runServices(null);
            Thread.sleep(50);
            resident = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(HipuService.TOP_NEWS_NOTIFICATION_ID);
        }
        runServices(shadowOf(resident.contentIntent).getSavedIntent());
        assertEquals(NewsActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // Pushes post in the push channel the start made, beside the downloads' channel.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The resident notification must use the yddk_1 channel, and both channels must exist on
        // the manager.
        assertEquals("yddk_1", resident.getChannelId());
        assertNotNull(manager.getNotificationChannel("yddk_1"));
        assertNotNull(manager.getNotificationChannel("yddk_2"));
    }

    @Test
    public void aPushWithACardActionRunsItOnTheHomeScreen() throws Exception {
        reachHome();
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("payload", "{\"rid\":\"p501\",\"rtype\":\"news\","
                + "\"title\":\"今日推荐\",\"extra\":{\"action\":\"doc\",\"actionParams\":{\"docid\":\"d1003\",\"ctype\":\"news\"}}}");
        Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        Intent home = shadowOf(app()).getNextStartedActivity();
        // The guide screen may first start intents without an action; they are skipped until the
        // home intent carrying an action appears.
        while (home.getAction() == null) {
            home = shadowOf(app()).getNextStartedActivity(); // what the start left
        }
        assertEquals("push_common_card_action_key", home.getAction());
        Robolectric.buildActivity(NavibarHomeActivity.class, home).setup();
        // Two seconds of main-looper time let the home screen's delayed handling of the card
        // action run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d1003", ((Card) opened.getSerializableExtra("newsData")).id);
    }

    @Test
    public void anUnlockSixHoursOnShowsTheServersFakePushOverTheScreen() throws Exception {
        ActivityController<NavibarHomeActivity> home = reachHome();
        // Overlay permission is granted so the unlock can add a window over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // The app is left, six hours pass after the first unlock, the phone is unlocked.
        home.pause().stop();
        // The last fake-push time is set seven hours back, past the six hours the test waits for.
        GlobalPrefs.getInstance().putLong("last_fake_push_time", System.currentTimeMillis() - 7 * 3600 * 1000L);
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        settle();
        List<String> shown = new ArrayList<>();
        // The overlay is a view added through the window manager rather than an activity, so texts
        // are gathered from every view the shadow window manager holds.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            shown.addAll(texts(view));
        }
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("新款笔记本电脑续航测试")));
    }

    @Test
    public void theMessageCenterListsEachKindOfMessageOrItsEmptyRowOnAnError() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        click(home.getWindow().getDecorView(), "我的");
        click(home.getWindow().getDecorView(), "消息");
        View center = next(home, MessageListActivity.class);
        // A row of each kind of message the server sends, in the order of the message types
        // 11, 110, 1, 2, 7, 8, 9, 21, 80, 90; then 13, a follow.
        for (String row : Arrays.asList("赞了你发布的内容：本周天气：多云转晴，气温回升", "等1人赞了你",
                "回复了你的评论：晚上带孩子去散步正合适。", "赞了你的评论：周末可以去爬山了。", "评论了你的内容：这张图看了三遍才明白。",
                "赞了你的评论：先看说明书再动手。", "回复了你的评论：先看说明书再动手。", "你分享的科技频道有新内容了",
                "等2人赞了你", "等1人关注了你")) {
            // Each row is found after scrolling to it; the failure message lists the page's texts.
            assertTrue(row + " in " + texts(center), texts(scrolledTo(center, row)).contains(row));
        }
        assertTrue(texts(row(scrolledTo(center, "小周"), "小周")).contains("关注了你"));
        // A share notice whose action_param is no JSON opens nothing; the channel's opens its page.
        click(scrolledTo(center, "你分享的文章被转发了10次"), "你分享的文章被转发了10次");
        click(center, "你分享的科技频道有新内容了");
        View channel = next(home, SingleNormalChannelPageActivity.class);
        assertTrue(texts(channel).toString(), texts(channel).containsAll(Arrays.asList("科技", "新款笔记本电脑续航测试")));
        // The notices: 0 (a new follower's as a follow row) and 10.
        click(center, "通知");
        assertTrue(texts(center).toString(), texts(center).containsAll(Arrays.asList("博物馆推出线上展览，点击阅读", "请文明发言，理性讨论")));
        assertTrue(texts(row(center, "晨跑的小林")).contains("关注了你"));

        // A later start of the app, with the server out of reach.
        ApiServer.stop();
        // Clearing the repository removes messages already fetched, so the new activity must fetch
        // again, and with the server stopped that fetch fails.
        MessageRepository.getInstance().clear();
        center = Robolectric.buildActivity(MessageListActivity.class).setup().get().getWindow().getDecorView();
        settle();
        assertTrue(texts(center).toString(), texts(center).contains("暂无消息"));
        // Once the failure is handled, the loading icon must be gone along with the empty row.
        assertEquals(View.GONE, center.findViewById(R.id.loading_icon).getVisibility());
    }

    @Test
    public void aNoticesLinkToAnotherHostOpensWithoutTheSessionId() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        // A session cookie is set so the test can check that it is not appended to the link.
        GlobalDataCache.getInstance().setAccessToken("JSESSIONID=s1");
        NotificationMessage notice = new NotificationMessage();
        notice.action = 1;
        notice.actionParam = "http://elsewhere.example/a";
        // The presenter's notification click with action 1 opens a page whose url extra must equal
        // the link exactly.
        new MessageCenterPresenter(MessageListFragment.newInstance("通知"), "通知", home).onNotificationClick(notice);
        assertEquals("http://elsewhere.example/a", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theMessageCenterTurnedSidewaysStillListsTheInteractionsOnTheirTab() throws Exception {
        NavibarHomeActivity home = reachHome().get();
        click(home.getWindow().getDecorView(), "我的");
        click(home.getWindow().getDecorView(), "消息");
        ActivityController<MessageListActivity> center = Robolectric.buildActivity(MessageListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        settle();
        // recreate acts as a rotation; the interactions tab must be rebuilt with its rows.
        center.recreate();
        settle();
        View page = center.get().getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).contains("赞了你发布的内容：本周天气：多云转晴，气温回升"));
    }

    @Test
    public void theHomeScreensMessageTipOpensTheMessageCenter() throws Exception {
        ActivityController<NavibarHomeActivity> home = reachHome();
        // Half an hour after the start's own popups, the open-app answer's message count shows.
        PopupTipsManager.getInstance().setLastShowTime(0);
        // With the last show time at 0, resuming home lets the message tip show.
        home.pause().resume();
        settle();
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tip's first text ends with the count from the open-app answer, two here.
        assertTrue(texts(tip).toString(), texts(tip).get(0).endsWith("你有2条新消息"));
        click(tip, texts(tip).get(0));
        assertEquals(MessageListActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNoticeWhoseLinkTextHoldsAPercentSignShowsItInItsRow() {
        NotificationMessage notice = new NotificationMessage();
        notice.content = "流量包已到账";
        notice.action = 2;
        notice.actionName = "已用80%";
        // A no-op click listener and a bare FrameLayout parent are enough to create and bind one
        // row.
        WarningHolder row = new WarningHolder(position -> { }, new android.widget.FrameLayout(app()));
        row.bind(notice);
        // Content and action name are joined with two spaces, and the percent sign appears as
        // typed.
        assertEquals("流量包已到账  已用80%", ((android.widget.TextView) row.itemView.findViewById(R.id.notification_content)).getText().toString());
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A signed-in wake in the day's push hours, as the wake SDK's listener starts it: the pushed
     * notification whose title is title.
     */
    private static Notification wakeForPush(String title) throws Exception {
        // The device's zone is one where it is midday now.
        int offset = 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // At 20:00 UTC the offset is -8 and the zone GMT-8; at 03:00 UTC it is 9 and the zone
        // GMT+9; %+d always writes the sign.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        // The start's own commands (the resident hot news holds pulls off for half an hour), then
        // the wake half an hour later.
        runServices(null);
        RefreshControlUtil.markNeedRefresh(RefreshControlUtil.OPERATION.RECV_PUSH);
        // JPUSH_WAKE with the current time is the start the wake listener makes; the service it
        // queues runs in the loop below.
        NewsFetchService.startService(app(), "JPUSH_WAKE", true, System.currentTimeMillis());
        // Up to 40 rounds of running services 50 ms apart; after each round every posted
        // notification's title is compared, and the first match is returned.
        for (int i = 0; i < 40; i++) {
            runServices(null);
            Thread.sleep(50);
            for (Notification n : shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    return n;
                }
            }
        }
        // About two seconds without a match fails the test, naming the title.
        throw new AssertionError("no notification " + title);
    }

    /** Runs intent (if any), then the services the app started, as the system would. */
    private static void runServices(Intent intent) throws Exception {
        // A given intent runs first in place of a queued one; the queue is then drained, including
        // services that earlier ones started.
        for (Intent started = intent != null ? intent : shadowOf(app()).getNextStartedService(); started != null;
             started = shadowOf(app()).getNextStartedService()) {
            // The component's class name is resolved to a Service subclass; startCommand passes
            // flags 0 and start id 1.
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
            // Idling after each service runs the work it posted, which may queue further services
            // for this loop.
            idleAll();
        }
        idleAll();
    }

    private static void idleAll() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only loopers whose threads are still alive are idled.
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
