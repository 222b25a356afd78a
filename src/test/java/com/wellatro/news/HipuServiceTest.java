/*
 * Drives HipuService under Robolectric with the intents the app itself builds, against a local
 * ApiServer started once for the class. It checks notifications, started activities, broadcasts,
 * files and stored preferences. Each run builds and creates a new service, sends one start
 * command, and then idles the looper of the service's "wellatro service" thread so the command is
 * handled before the assertions. Background and network work is awaited by settle loops that idle
 * the main looper and sleep 50 ms, up to a fixed number of rounds. startedServices consumes the
 * shadow's queue of started services, so each look sees only what was started since the previous
 * one.
 */
package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.PushChannelPageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import unnamed.AppContext;
import unnamed.AppContext2;
import unnamed.CachePathUtil;
import unnamed.GlobalDataCache;
import unnamed.GuestIdentity;
import unnamed.KeyValueStore;

/**
 * HipuService's commands, started with the intents the app builds for them (service_type and its
 * extras, the notification's click and delete intents).
 */
@RunWith(RobolectricTestRunner.class)
public class HipuServiceTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The app reads the API base once per run: a later test class serves on the port it names.
        String base = System.getProperty("wellatro.api.base");
        // Passes 0 when no base is set yet. Whatever port start returns is written back as the
        // base, so the app and later classes use the same server.
        int port = ApiServer.start(base == null ? 0 : URI.create(base).getPort());
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void aPushShowsItsNotificationAndTappingItOpensTheDocument() throws Exception {
        PushData push = push("d1001", "news", "城市公园新增夜间开放时段");
        run(pushIntent(push, 9));

        Notification shown = notifications().getNotification(YdPushUtil.getNotifyId(push));
        assertEquals("城市公园新增夜间开放时段", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent is run through a new service, as a tap would deliver
        // it; the activity it opens is then read from the shadow's queue.
        run(shadowOf(shown.contentIntent).getSavedIntent());
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d1001", opened.getStringExtra("docid"));
    }

    @Test
    public void aDismissedNotificationIsForgottenWhileItsPictureLoads() throws Exception {
        // The picture's host accepts the connection and never answers, so it stays loading.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PushData push = push("d1002", "news", "本周天气：多云转晴，气温回升");
            // The image URL points at the silent socket, so the notification is shown while its
            // picture is still being fetched.
            push.img_url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + silent.getLocalPort() + "/p.png";
            run(pushIntent(push, 9));
            int id = YdPushUtil.getNotifyId(push);
            Notification shown = notifications().getNotification(id);
            assertTrue(YdPushUtil.SHOWN_NOTIFY_IDS.contains(id));

            // Sending the delete intent, as dismissal does, must drop the id from SHOWN_NOTIFY_IDS
            // even though the picture never arrived.
            run(shadowOf(shown.deleteIntent).getSavedIntent());
            assertFalse(YdPushUtil.SHOWN_NOTIFY_IDS.contains(id));
        }
    }

    @Test
    public void initAccountCreatesTheGuestAtTheServer() throws Exception {
        List<Intent> results = signOutAndListen();
        Intent intent = new Intent(app(), HipuService.class);
        intent.putExtra("service_type", HipuService.SERVICE_INIT_ACCOUNT);
        intent.putExtra("create_now", true);
        run(intent);
        // Waits up to 60 settle rounds, about 3 s of sleep, for the create-account broadcast; if
        // the list is still empty, get(0) throws.
        for (int i = 0; i < 60 && results.isEmpty(); i++) {
            settle();
        }
        assertTrue(results.get(0).getBooleanExtra("success", false));
        assertTrue(GlobalDataCache.getInstance().isAccountVerified());
        assertEquals(GuestIdentity.getGuestName(), GlobalDataCache.getInstance().getAccount().username);
    }

    @Test
    public void retryingAFailedUpdateDownloadsTheServersNewVersionWhoseNotificationInstallsIt() throws Exception {
        // The package is saved in this test's Application, which the app keeps only from its first.
        java.lang.reflect.Field application = AppContext.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(null, null);
        Intent intent = new Intent(app(), HipuService.class);
        intent.putExtra("service_type", HipuService.SERVICE_INSTALL_FAILED);
        run(intent);
        // Waits up to 100 settle rounds for a notification with id 26760 to get a title.
        for (int i = 0; i < 100 && title(26760) == null; i++) {
            settle();
        }
        assertEquals("下载完成，点击安装", title(26760));
        run(shadowOf(notifications().getNotification(26760).contentIntent).getSavedIntent());
        Intent install = shadowOf(app()).getNextStartedActivity();
        // The install intent carries the APK MIME type and a path ending in the downloaded file's
        // name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("yddk_53301.apk"));
    }

    @Test
    public void clearEmptiesTheImageCacheAndStops() throws Exception {
        File image = new File(CachePathUtil.getImageDir(), "old.jpg");
        image.getParentFile().mkdirs();
        assertTrue(image.createNewFile());
        Intent intent = new Intent(app(), HipuService.class);
        intent.putExtra("service_type", HipuService.SERVICE_CLEAR);
        // run returns the service instance, so the test can ask its shadow whether it stopped
        // itself after clearing.
        HipuService service = run(intent);
        assertFalse(image.exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pushesTheAppCannotOpenOrHasShownAlreadyShowNothing() throws Exception {
        PushData ping = push("d2001", "ping", "ping");
        PushData untitled = push("d2002", "news", null);
        PushData last = push("d2003", "news", "上一条");
        // Storing d2003 as the last pushed docid makes the third push a repeat of the last one.
        KeyValueStore.putString("lastPushDocid", "d2003");
        for (PushData push : new PushData[] {ping, untitled, last}) {
            run(pushIntent(push, 9));
        }
        assertEquals(0, notifications().size());

        PushData twice = push("d2004", "news", "两次");
        // One controller is reused for both sends so the same service instance sees the repeat.
        // cancelAll in between removes the first notification, so a count of 0 afterwards shows
        // that the second send was refused.
        ServiceController<HipuService> service = Robolectric.buildService(HipuService.class).create();
        Thread.sleep(300); // the service loads the history of shown pushes in the background
        command(service, pushIntent(twice, 9));
        manager().cancelAll();
        command(service, pushIntent(twice, 9));
        assertEquals(0, notifications().size());
    }

    @Test
    public void longStayAndScreenOnPushesReplaceTheirOwnNotification() throws Exception {
        // Platform 6 puts its push under TOP_NEWS_NOTIFICATION_ID and platform 7 under
        // SCREEN_ON_NEWS_NOTIFICATION_ID, as the assertions below check.
        run(pushIntent(push("d3001", "news", "常驻"), 6));
        run(pushIntent(push("d3002", "news", "亮屏"), 7));
        assertEquals("常驻", title(HipuService.TOP_NEWS_NOTIFICATION_ID));
        assertEquals("亮屏", title(HipuService.SCREEN_ON_NEWS_NOTIFICATION_ID));
        // A total of two means each push went under its own fixed id and neither added another
        // notification.
        assertEquals(2, notifications().size());
    }

    @Test
    public void tappingAChannelPushOpensItsChannelPage() throws Exception {
        PushData topic = push("c3003", "channel", "科技");
        run(pushIntent(topic, 9));
        run(shadowOf(notifications().getNotification(YdPushUtil.getNotifyId(topic)).contentIntent).getSavedIntent());
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PushChannelPageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void initAccountWithoutCreateNowWaitsThreeDaysFromTheFirstBoot() throws Exception {
        List<Intent> results = signOutAndListen();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        long oneDay = 24 * 60 * 60 * 1000L;
        // The first call stores the first boot and waits.
        AppContext2.getSharedPreferences("hipu").edit().remove("app_first_boot").apply();
        Intent intent = new Intent(app(), HipuService.class);
        intent.putExtra("service_type", HipuService.SERVICE_INIT_ACCOUNT);
        run(intent);
        // Ten settle rounds give a delayed result time to arrive; none should.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        assertTrue(results.isEmpty());
        assertFalse(GlobalDataCache.getInstance().isAccountVerified());
        assertTrue(AppContext2.getSharedPreferences("hipu").getLong("app_first_boot", 0) > System.currentTimeMillis() - oneDay);

        AppContext2.getSharedPreferences("hipu").edit()
                .putLong("app_first_boot", System.currentTimeMillis() - 3 * oneDay - 1000).apply();
        run(intent);
        for (int i = 0; i < 60 && results.isEmpty(); i++) {
            settle();
        }
        assertTrue(results.get(0).getBooleanExtra("success", false));
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theStartAndScreenOffSendTheirCommands() throws Exception {
        // The start registers the push channel through the service.
        assertTrue(commands(startedServices()).contains(HipuService.SERVICE_INIT_PUSH));
        // The open-app answer names a hybrid pack the app does not hold: the service fetches and
        // unpacks it.
        KeyValueStore.putString("hbpack_version", null);
        run(hybridUpdateOfNextOpen());
        File page = new File(AppContext.getContext().getFilesDir(), "hybrid/index.html");
        // Each round advances the main looper by 100 ms of simulated time and then lets the
        // service thread handle what was posted. This repeats up to 200 times, until index.html is
        // unpacked.
        for (int i = 0; i < 200 && !page.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drainServiceThread();
        }
        assertTrue(page.exists());

        // The screen-off broadcast must lead to a SERVICE_SCREEN_OFF_HOT_NEWS command;
        // startedServices above already emptied the queue, so only new starts are seen.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        assertTrue(commands(startedServices()).contains(HipuService.SERVICE_SCREEN_OFF_HOT_NEWS));
    }

    @Test
    public void aHybridPackWhoseDownloadFailedIsFetchedAgainAtTheNextOpen() throws Exception {
        KeyValueStore.putString("hbpack_version", null);
        Intent update = hybridUpdateOfNextOpen();
        // The pack's download meets a network error: the server is away while the service runs.
        ApiServer.stop();
        try {
            run(update);
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                drainServiceThread();
            }
        } finally {
            // The finally block restarts the server on the port in wellatro.api.base, the one the
            // app already uses, so later tests still reach it.
            ApiServer.start(URI.create(System.getProperty("wellatro.api.base")).getPort());
        }
        // A non-null result means the pack whose download failed is offered again at the next
        // open.
        assertTrue(hybridUpdateOfNextOpen() != null);
    }

    /** The command that fetches the hybrid pack, as the next app open starts it; null if none. */
    private static Intent hybridUpdateOfNextOpen() throws InterruptedException {
        // Reports an open, then gives up after 100 settle rounds; once a scan finds a matching
        // intent the loop stops and returns the last match from that scan.
        HipuApplication.getInstance().reportOpenApp();
        Intent update = null;
        for (int i = 0; i < 100 && update == null; i++) {
            settle();
            for (Intent started : startedServices()) {
                update = started.getIntExtra("service_type", 0) == HipuService.UPDATE_HYBRID_APP ? started : update;
            }
        }
        return update;
    }

    /** The services the app started since the last look, in order. */
    private static List<Intent> startedServices() {
        List<Intent> started = new ArrayList<>();
        // Each getNextStartedService call removes the intent it returns, so the loop empties the
        // queue.
        for (Intent next = shadowOf(app()).getNextStartedService(); next != null; next = shadowOf(app()).getNextStartedService()) {
            started.add(next);
        }
        return started;
    }

    /** The service types of the HipuService intents among the started services, in order. */
    private static List<Integer> commands(List<Intent> services) {
        List<Integer> commands = new ArrayList<>();
        for (Intent started : services) {
            if (HipuService.class.getName().equals(started.getComponent().getClassName())) {
                // An intent without service_type is counted as 0.
                commands.add(started.getIntExtra("service_type", 0));
            }
        }
        return commands;
    }

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    private static String title(int id) {
        Notification notification = notifications().getNotification(id);
        // Returns null when no notification has that id, so polling loops can wait for it.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private static PushData push(String docId, String type, String title) {
        PushData push = new PushData();
        push.rid = docId;
        push.rtype = type;
        // A null title is passed through as is; one test relies on this to build an untitled push.
        push.title = title;
        push.desc = docId;
        push.meta = new PushMeta();
        return push;
    }

    /** The intent GeTuiPushMessageService starts the service with for a push. */
    private static Intent pushIntent(PushData push, int platform) {
        Intent intent = new Intent(app(), HipuService.class);
        intent.putExtra("push_data", push);
        intent.putExtra("service_type", HipuService.SERVICE_PUSH);
        intent.putExtra("push_platform", platform);
        return intent;
    }

    /** Lets the guest the app created at start come back, then leaves no account signed in. */
    private static List<Intent> signOutAndListen() throws InterruptedException {
        // Twenty settle rounds, about 1 s of sleep, let the guest account created at start arrive
        // before it is replaced by an empty HipuAccount.
        for (int i = 0; i < 20; i++) {
            settle();
        }
        GlobalDataCache.getInstance().setAccount(new HipuAccount());
        final List<Intent> results = new ArrayList<>();
        // The receiver collects each create-account broadcast into the list it returns, which the
        // caller polls.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, new IntentFilter(HipuService.ACTION_CREATE_ACCOUNT));
        return results;
    }

    private static void settle() throws InterruptedException {
        // Runs what is due on the main looper, then sleeps 50 ms of real time for threads the
        // looper does not control.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    /** Starts the service with the intent and waits until its handler thread has handled it. */
    private static HipuService run(Intent intent) {
        return command(Robolectric.buildService(HipuService.class).create(), intent);
    }

    private static HipuService command(ServiceController<HipuService> controller, Intent intent) {
        // Flags 0 and start id 1; get() hands back the service so callers can inspect it.
        HipuService service = controller.withIntent(intent).startCommand(0, 1).get();
        drainServiceThread();
        return service;
    }

    /** Waits until the service's handler thread has handled the commands sent to it. */
    static void drainServiceThread() {
        // The service thread is found by its name "wellatro service"; if no live thread has that
        // name, nothing is idled. HipuReceiverTest calls this too, so it is not private.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("wellatro service".equals(looper.getThread().getName()) && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
