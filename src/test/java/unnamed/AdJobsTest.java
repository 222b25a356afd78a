/*
 * Drives the app under Robolectric through its own ad features: splash screens, feed ad rows,
 * downloads of advertised apps, floating ads, share sheets and web pages that ask for reward
 * videos. ApiServer is started before any test and stopped after all of them, and its base URL
 * reaches the app through a system property. Most tests enter through startApp, tap their way by
 * visible text with AccountDriver, and then check shown texts, started intents, toasts or the
 * clipboard. Test methods run in name order because process-wide state carries from one test to
 * the next. The helpers runServices and shown run the started HipuService intents and find the
 * first shown view of a type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.ad.ui.splash.SplashAdActivity;
import com.wellatro.news.HipuService;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.test.MainTestActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.refreshlayout.RefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import server.ApiServer;

/**
 * The app's own ads, as a user meets them, with the server stand-in's ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
// The app of a test stays registered for events in the process (the floating ad test runs first), and
// the ad a test dismisses stays dismissed (that test runs after the one that shows it).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The port returned by start, not the 0 passed in, goes into the URL; the property must be
        // set here so that every app start in the class reads it.
        int port = ApiServer.start(0);
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test, so the one server serves every test in the class.
        ApiServer.stop();
    }

    /** The launcher to the home screen, past the popup of news a later start of the process shows. */
    private static AccountDriver startApp() throws Exception {
        AccountDriver app = AccountDriver.start();
        // Only the most recent dialog is closed, so a start that stacked two dialogs would leave
        // the older one showing.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        return app;
    }

    /** Runs the services the app started, as the system would. */
    private static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each getNextStartedService call takes one intent off the queue, so the loop stops once
        // it is empty; intents for any service other than HipuService are dropped without running.
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (HipuService.class.getName().equals(started.getComponent().getClassName())) {
                // Runs create and then onStartCommand with flags 0 and start id 1, the calls a
                // system start makes.
                Robolectric.buildService(HipuService.class, started).create().startCommand(0, 1);
            }
        }
        // Lets the work the service queued finish before the test reads what it fetched.
        AccountDriver.settle();
    }

    @Test
    public void theNextStartShowsTheServersSplashWhoseTapOpensItsPage() throws Exception {
        startApp();
        runServices();

        // The activity is only created and started, so its splash fragment can be looked up before
        // resume lets it show.
        ActivityController<UserGuideActivity> next = Robolectric.buildActivity(UserGuideActivity.class, new Intent()).create().start();
        SplashFragment splash = (SplashFragment) next.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        next.resume();
        // The skip button's label carries the ad tag, which shows that the server's splash ad was
        // chosen and not a plain splash.
        assertEquals("广告 跳过", ((android.widget.TextView) splash.getView().findViewById(R.id.skipBtn_text)).getText().toString());
        splash.getView().findViewById(R.id.splashScreenImageView).performClick();

        // The image tap starts the web page activity with the ad's landing URL in its "url" extra.
        Intent page = shadowOf(next.get()).getNextStartedActivity();
        assertEquals(YdWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/files/ads/landing.html"));
    }

    @Test
    public void aPushThatOpensTheAppShowsThePushSplashAndThenTheHomeScreen() throws Exception {
        startApp();
        runServices();

        // The "payload" extra, here an empty JSON object, marks the launch as opened from a push.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class).putExtra("payload", "{}");
        ActivityController<UserGuideActivity> launcher = Robolectric.buildActivity(UserGuideActivity.class, push).setup();
        Intent sent = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), sent.getComponent().getClassName());
        // The launcher starts only the splash; the home screen waits for the splash's result.
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());

        launcher.pause().stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, sent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1) instanceof SplashFragment);
        // Four seconds of main looper time run past the splash's display time, so it finishes by
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.get().isFinishing());

        // The splash's result code is handed back as onActivityResult would hand it, and restart
        // plus resume then lets the launcher go on to NavibarHomeActivity.
        shadowOf(launcher.get()).receiveResult(sent, shadowOf(splash.get()).getResultCode(), null);
        launcher.restart().resume();
        assertEquals(NavibarHomeActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAdListTestPageListsTheKeptAdsWhichOpenTheirPage() throws Exception {
        AccountDriver app = startApp();
        app.top().startActivity(new Intent(app.top(), MainTestActivity.class));
        app.follow();
        // The test page may open a dialog of its own, which would otherwise sit over the list
        // taps.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        app.tap("News List AdvertisementCards");
        assertTrue(app.texts().toString(), app.texts().contains("星河乐园 周年庆"));
        assertTrue(app.tap("星河乐园 周年庆").top() instanceof YdWebViewActivity);
    }

    @Test
    public void channelsShowTheirAdsWhoseTapOpensTheAdsPageWhileAnSdkPlaceWithoutAnAdLeaves() throws Exception {
        AccountDriver app = startApp().tap("科技");
        // An SDK placement that got no ad from its SDK leaves no row behind in the channel.
        assertFalse(app.texts().contains("穿山甲信息流"));

        app.tap("星河咖啡 开业季 第二杯半价");
        assertTrue(app.top() instanceof YdWebViewActivity);
        // The tap opens the landing page served under the ad files path, not the article web view.
        assertTrue(app.top().getIntent().getStringExtra("url").endsWith("/files/ads/landing.html"));
    }

    @Test
    public void notInterestedTakesTheAdOutOfTheList() throws Exception {
        AccountDriver app = startApp().tap("科技");
        // tapId clicks the first matching toggle on screen, which opens the not-interested dialog.
        app.tapId(R.id.btnToggle);
        // Picks the dialog's first reason; settle then lets the row removal and the toast happen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AccountDriver.settle();

        // Both the row and the thank-you toast are checked, so a toast without the removal still
        // fails.
        assertFalse(app.texts().toString(), app.texts().contains("星河咖啡App 点单不排队"));
        assertEquals("感谢你的反馈", AccountDriver.lastToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h8000dp")
    public void aTapOnAnAdWhoseFeedbackPopupShowsOnlyClosesThePopup() throws Exception {
        // The tall screen lays out every row of the channel, so rows far down the list can be
        // found by text.
        AccountDriver app = startApp().tap("科技");
        Activity feed = app.top();
        ((View) app.view("星河动画 新片上映").getParent()).findViewById(R.id.btnToggle).performClick();

        // While the feedback popup shows, the tap only closes it, so the feed stays on top.
        assertEquals(feed, app.tap("星河动画 新片上映").top());
    }

    @Test
    public void anAdRowShowsItsDateBesideItsSource() throws Exception {
        AccountDriver app = startApp().tap("科技");
        // The expected date is formatted by TimeUtils from the ad's publish time and the current
        // activity, the way the row formats it, so the check does not rest on a fixed string.
        String date = TimeUtils.formatTime("2024-04-28 10:00:00", app.top(), 0);
        assertTrue(app.texts().toString(), app.texts().contains(date));
    }

    @Test
    public void anAppAdDownloadsItsAppAndAnSdkPlaceWithoutAnAdShowsItsOwnAd() throws Exception {
        AccountDriver app = startApp().tap("科技");
        assertTrue(app.texts().contains("星河书店 新书到店"));

        // Tapping the app ad starts its download; the download list reached from 我的 then shows
        // that app.
        app.tap("星河咖啡App 点单不排队").tap("我的").tap("下载管理");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("下载管理", "星河咖啡")));

        // Asked to confirm on the mobile network, the download of an app not installed waits for the user's yes.
        AdvertisementCard ad = new AdvertisementCard();
        // The ad is built by hand, so no server ad or installed package backs it.
        ad.actionUrl = "http://127.0.0.1:1/other.apk";
        ad.setPackageName("com.xinghe.other");
        // Called directly with this ad on the activity on top, which is how the confirmation
        // dialog for the mobile network is reached.
        ApkDownloader.handleAction(app.top(), ad, true, true, 0);
        // While the dialog waits, the ad stays out of the download list.
        assertFalse(AdDownloadManager.getDownloadAds(null).contains(ad));
        // Closes the dialog so it does not cover the next test's taps.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    @Config(qualifiers = "w360dp-h8000dp")
    public void anAppAdsDownloadedAppsAreInstalledFromTheDownloadList() throws Exception {
        AccountDriver app = startApp().tap("科技").tap("星河咖啡App 点单不排队");
        ((View) app.view("星河地图").getParent()).findViewById(R.id.downloadBtn).performClick();
        // Settles up to 100 times while any download is still running; the bound stops a download
        // that never ends from holding the test forever.
        for (int i = 0; i < 100 && !AdDownloadManager.downloadingAids.isEmpty(); i++) {
            AccountDriver.settle();
        }
        app.tap("我的").tap("下载管理");
        // A pause of another ad of the same app leaves this row's download as it is.
        EventBus.getDefault().post(new AdDownloadEvent("http://127.0.0.1/other.apk", "com.xinghe.coffee", 4, 0, false));

        // After each row's tap, every activity the top screen started is drained, and a row counts
        // as installed when one of them has the APK MIME type; draining keeps one row's intents
        // from being counted for the next row.
        List<String> installed = new ArrayList<>();
        for (String row : new String[]{"星河咖啡", "星河商城"}) {
            ((View) app.view(row).getParent()).findViewById(R.id.downloadBtn).performClick();
            for (Intent next = shadowOf(app.top()).getNextStartedActivity(); next != null; next = shadowOf(app.top()).getNextStartedActivity()) {
                if ("application/vnd.android.package-archive".equals(next.getType())) {
                    installed.add(row);
                }
            }
        }
        // Both rows install, in list order, even after the event for the other ad of the same
        // package.
        assertEquals(Arrays.asList("星河咖啡", "星河商城"), installed);
    }

    @Test
    public void anArticleShowsTheAdOfItsSlot() throws Exception {
        AccountDriver app = startApp().tap("科技").tap("城市马拉松下月开跑");
        // The article opens asynchronously, so its texts are read only once NewsActivity is on
        // top.
        app.waitFor(NewsActivity.class);

        assertTrue(app.texts().toString(), app.texts().contains("星河影城 周末首映"));
    }

    @Test
    public void theSplashPreviewShowsItsAdWhoseTapOpensTheAdsChannel() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash.png");
        // The splash image from the server's files is copied into the app's files directory,
        // because the preview reads a local file path from its config.
        Files.copy(new File("stubs/server/data/files/ads/splash.png").toPath(), image.toPath());
        // The config names a channel id and name; the image tap has to open that channel page.
        SplashScreenConfig config = SplashScreenConfig.fromJSON(new JSONObject(
                "{\"aid\":7201,\"type\":1,\"duration\":2000,\"channel_id\":\"t102\",\"channel_name\":\"体育\"}"));
        config.setLocalImageFilePath(image.getPath());
        // The config travels in the intent along with the "test" flag, so the preview activity
        // shows this ad directly.
        Intent preview = new Intent().putExtra("splashConfig", config).putExtra("test", true);

        ActivityController<SplashAdActivity> screen = Robolectric.buildActivity(SplashAdActivity.class, preview).setup();
        screen.get().findViewById(R.id.splashScreenImageView).performClick();

        Intent channel = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(SingleNormalChannelPageActivity.class.getName(), channel.getComponent().getClassName());
        // The started channel page gets its channel as serialized ChannelData whose name is the
        // config's channel_name.
        assertEquals("体育", ((ChannelData) channel.getSerializableExtra("channel_data")).channel.name);
    }

    @Test
    public void aFloatingAdShowsOverTheHomePageWhenNoPopupWasShownLately() throws Exception {
        AccountDriver app = startApp();
        // Half an hour after the new user's first start, when popups may show again.
        PopupTipsManager.getInstance().setLastShowTime(0);
        try {
            // Switching channels gives the home page a chance to show the floating ad now that no
            // popup was shown lately.
            app.tap("科技").tap("体育");

            // Looked up from the decor view, so the whole window is searched and not just the
            // content area.
            View floating = app.top().getWindow().getDecorView().findViewById(R.id.ad_floating_image);
            assertTrue(floating.isShown());
            floating.performClick();
            // waitFor returns the activity that ends on top, here the ad's web page opened by the
            // floating image.
            assertTrue(app.waitFor(YdWebViewActivity.class) instanceof YdWebViewActivity);
        } finally {
            // The preferences stay with the process's first app, which the later tests use too.
            PopupTipsManager.getInstance().setLastShowTime(System.currentTimeMillis());
        }
    }

    @Test
    public void aPullOnTheRecommendedChannelAsksTheFeedAdSdksWhichHaveNoAd() throws Exception {
        AccountDriver app = startApp();
        // Takes the first RefreshLayout that is actually shown, since hidden channel pages hold
        // their own.
        RefreshLayout list = shown(app.top().getWindow().getDecorView(), RefreshLayout.class);
        // The pull listener is private, so reflection reads it, and onRefresh is then called as a
        // finished pull gesture would call it.
        Field pull = RefreshLayout.class.getDeclaredField("refreshListener");
        pull.setAccessible(true);
        ((RefreshLayout.OnRefreshListener) pull.get(list)).onRefresh();
        AccountDriver.settle();

        // With no SDK having an ad, nothing waits to be inserted, and the recommended channel is
        // still listed.
        assertNull(YouzuFeedAdManager.getInstance().getPendingAd());
        assertTrue(app.texts().contains("推荐"));
    }

    @Test
    public void aPagesRewardVideoWithoutAnAdTellsThePageItFailedToLoad() throws Exception {
        AccountDriver app = startApp().tap("科技").tap("星河咖啡 开业季 第二杯半价");
        // The landing page's WebView is the first shown WebView in the window.
        WebView page = shown(app.top().getWindow().getDecorView(), WebView.class);
        ((WebViewJsBridge) shadowOf(page).getJavascriptInterface("container")).playRewardVideo();
        AccountDriver.settle();

        // The failure is reported back to the page as a javascript: URL that calls its
        // onVideoFinish hook with LOAD_ERROR.
        assertEquals("javascript:window.wellatro && window.wellatro.onVideoFinish('LOAD_ERROR');void(0);", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child index order that returns the first view of the given type that
     * is shown (visible along with all its ancestors), or null; a leaf that does not match ends
     * the search of that branch at once.
     */
    private static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        // The loop condition is false right away for a non-ViewGroup, so leaves have no children
        // to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = shown(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h8000dp")
    public void anAdsShareCopiesTheAdsPage() throws Exception {
        AccountDriver app = startApp().tap("科技");
        // The first share button in the window belongs to the top ad row on the tall screen.
        app.top().getWindow().getDecorView().findViewById(R.id.shareBtn).performClick();
        AccountDriver.settle();
        // After settle the share sheet is open, and tapping 复制链接 puts the link on the clipboard.
        app.tap("复制链接");

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the ad title followed by a space and then the landing URL.
        assertTrue(copied, copied.startsWith("星河咖啡App 新人礼包 ") && copied.contains("/files/ads/landing.html"));
    }

    @Test
    @Config(qualifiers = "w360dp-h8000dp")
    public void theAdTemplatesShowInTheirOwnCardViewsWhichOpenTheAds() throws Exception {
        AccountDriver app = startApp().tap("科技");
        // Each template's title must be on screen; the tall screen keeps every card laid out at
        // once.
        for (String title : new String[]{"星河咖啡App 新人礼包", "星河商城 周末狂欢", "免费试学报名", "客厅",
                "星河酒店 限时特惠", "星河动画 新片上映", "星河地图", "星河家政 上门保洁", "星河旅行 四大目的地",
                "星河眼镜 配镜季", "星河汽车 新车发布", "星河体育 训练营视频", "星河摄影 作品集", "星河美食 一周菜单",
                "星河装修 免费量房"}) {
            assertTrue(title, app.texts().contains(title));
        }

        View share = app.top().getWindow().getDecorView().findViewById(R.id.shareBtn);
        share.performClick();
        AccountDriver.settle();
        List<Fragment> shown = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments();
        // The share sheet is the fragment added last; it is dismissed so it does not cover the ad
        // taps below.
        ShareBottomSheetDialogFragment sheet = (ShareBottomSheetDialogFragment) shown.get(shown.size() - 1);
        sheet.dismiss();

        assertTrue(app.tap("星河酒店 限时特惠").top() instanceof YdWebViewActivity);
        // back returns to the feed first, so the second tap goes to the list and opens the picture
        // gallery for that ad.
        assertTrue(app.back().tap("星河摄影 作品集").top() instanceof AdPictureGalleryActivity);
    }
}
