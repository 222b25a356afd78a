/*
 * Drives the audio features, including FM channel albums, album pages, track playback, paid albums
 * and the cashier, leaderboards and categories, under Robolectric against ApiServer. Navigation
 * goes through JobSteps, which reaches home and taps by text, with JobSteps.next returning the
 * activity a given activity started. Playback tests bind AudioPlayerService through
 * hostAudioService and register the served audio, then move the main looper's clock forward to
 * drive progress and completion, which a Recorder writes down. The static origin is set once
 * before any test, and the static home is set by openFmChannel and the FM tab test. Tests that
 * sign in register null with ModuleRegistry at their end so the tests after them run as a guest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.video.JobSteps;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The audio jobs as a user reaches them: the FM channel's albums, an album's tracks, playing them
 * through the app's audio player service (bound as the host binds it, its MediaPlayer told of the
 * served audio as the host's is).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobsTest {
    /**
     * The local server's scheme, host and port, used for the API base URL and for the media URLs
     * registered with ShadowMediaPlayer.
     */
    private static String origin;
    /**
     * The home activity of the latest openFmChannel or FM tab test; the playback test reads the
     * home screen's audio bar through it.
     */
    private static NavibarHomeActivity home;

    @BeforeClass
    public static void startServer() throws IOException {
        int port = ApiServer.start(0);
        origin = "http://127.0.0.1:" + port;
        System.setProperty("wellatro.api.base", origin + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** The host binds the app's audio service as Android does. */
    private static void hostAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        // A fresh service is created on each call, and its binder is registered for its
        // ComponentName, so when the app binds the service it gets this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class),
                service.onBind(null));
    }

    /** Home, 视频, 影视, the navigation's 音频 entry: the FM channel page. */
    private static Activity openFmChannel() throws Exception {
        // Stores home so later steps and assertions can look at the home screen's window.
        home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        // Lets the video tab's content load before its entries are tapped by text.
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "影视");
        JobSteps.tap(home.getWindow().getDecorView(), "音频");
        // Returns the activity that home started, which is the FM channel page.
        return JobSteps.next(home);
    }

    @Test
    public void theAudioBottomTabShowsTheFmChannelsAlbums() throws Exception {
        JobSteps.reachHome();
        // A new process reads the bottom bar the server gave the first start.
        HomeTabRepository.getInstance().resetTabs();
        // Reached a second time after the reset, so the bottom bar comes from the tabs the first
        // start saved.
        home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.FM).performClick();
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "经济学十讲");
        // Checked by simple class name, so the assertion needs no import of the album detail
        // activity.
        assertEquals("XimaAlbumDetailActivity", JobSteps.next(home).getClass().getSimpleName());
    }

    @Test
    public void aPaidAlbumsPageShowsItsPriceAndItsBuyButtonAsksAGuestToLogIn() throws Exception {
        Activity fm = openFmChannel();
        JobSteps.tap(fm.getWindow().getDecorView(), "经济学十讲");
        Activity album = JobSteps.next(fm);
        assertTrue(JobSteps.texts(album.getWindow().getDecorView()).toString(),
                JobSteps.texts(album.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("经济学十讲", "价格：6.90", "第二讲：价格")));
        JobSteps.tap(album.getWindow().getDecorView(), "购买专辑");
        // A guest's buy tap starts the login activity instead of the cashier.
        assertEquals("NormalLoginActivity", JobSteps.next(album).getClass().getSimpleName());
    }

    @Test
    public void anAlbumsShareTappedBeforeTheAlbumLoadedLeavesThePageToShowTheAlbum() throws Exception {
        Activity fm = openFmChannel();
        JobSteps.tap(fm.getWindow().getDecorView(), "晚安故事集");
        // The album activity is built from the started intent and stopped after resume, before
        // visible, so the share tap lands while the album is still loading.
        org.robolectric.android.controller.ActivityController<? extends Activity> opening = Robolectric.buildActivity(
                com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity.class,
                shadowOf(fm).getNextStartedActivity()).create().start().postCreate(null).resume();
        opening.get().findViewById(com.wellatro.news.R.id.btnShare).performClick();
        // visible attaches the window; after settle the album's track list must have loaded.
        Activity album = opening.visible().get();
        JobSteps.settle();
        assertTrue(JobSteps.texts(album.getWindow().getDecorView()).contains("第一夜：月亮船"));
    }

    @Test
    public void anAlbumsTracksPlayPauseGoToTheNextAndEndThroughTheAudioService() throws Exception {
        // Registers the served track so the shadow MediaPlayer can prepare and play it.
        JobSteps.serveMedia(origin, "track1.mp3");
        hostAudioService();
        Activity fm = openFmChannel();
        assertTrue(JobSteps.texts(fm.getWindow().getDecorView()).contains("经济学十讲"));
        JobSteps.tap(fm.getWindow().getDecorView(), "晚安故事集");
        Activity album = JobSteps.next(fm);
        // The track list is the parent of the first track's title view, and child 0 is that track.
        ListView tracks = (ListView) JobSteps.findText(album.getWindow().getDecorView(), "第一夜：月亮船").getParent();

        FloatWindowManager player = FloatWindowManager.getInstance();
        final List<String> heard = new ArrayList<>();
        // The Recorder is added before the tap so the start and the first progress callbacks are
        // caught.
        player.addPlayerStatusListener(new Recorder(heard));
        tracks.getChildAt(0).performClick();
        JobSteps.settle();
        assertEquals(3, player.getPlayerStatus());
        assertEquals("第一夜：月亮船", ((Track) player.getCurrentModel()).getTrackTitle());
        // 1200 ms of looper time gives at least one progress callback; the Recorder floors the
        // position to whole seconds, so for example 1150 ms shows as "progress 1000/3000".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(heard.toString(), heard.contains("start") && heard.contains("progress 1000/3000"));

        player.pause();
        assertEquals(5, player.getPlayerStatus());
        // The home screen's audio bar is read while paused, through the static home.
        List<String> bar = JobSteps.texts(home.getWindow().getDecorView());
        assertTrue("the home screen's audio bar shows the paused track: " + bar, bar.contains("第一夜：月亮船"));
        player.play();
        assertEquals(3, player.getPlayerStatus());
        player.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        // playNext moves to the album's second track once the looper has run the switch.
        assertEquals("第二夜：星星灯", ((Track) player.getCurrentModel()).getTrackTitle());
        assertEquals(3, player.getPlayerStatus());
        // 3500 ms runs past the end of the second track, so the player reports completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(6, player.getPlayerStatus());
        assertTrue(heard.toString(), heard.contains("complete"));
    }

    @Test
    public void aTracksTapOpensTheAudioPageWhosePlayerShowsThePlayingTrack() throws Exception {
        JobSteps.serveMedia(origin, "track1.mp3");
        hostAudioService();
        Activity fm = openFmChannel();
        JobSteps.tap(fm.getWindow().getDecorView(), "晚安故事集");
        Activity album = JobSteps.next(fm);
        JobSteps.tap(album.getWindow().getDecorView(), "第一夜：月亮船");
        Activity page = JobSteps.next(album);
        // The audio fragment sits inside the first fragment's child fragment manager, not at the
        // top level.
        assertEquals("EmbedXimaAudioFragment", ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0).getClass().getSimpleName());
        List<String> shown = JobSteps.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("第一夜：月亮船", "播放列表")));
        // Closes the floating player so the next test starts without one playing.
        FloatWindowManager.getInstance().close();
    }

    @Test
    public void theSpeedSheetTurnedSidewaysStillListsTheSpeeds() throws Exception {
        JobSteps.serveMedia(origin, "track1.mp3");
        hostAudioService();
        Activity fm = openFmChannel();
        JobSteps.tap(fm.getWindow().getDecorView(), "晚安故事集");
        Activity album = JobSteps.next(fm);
        JobSteps.tap(album.getWindow().getDecorView(), "第一夜：月亮船");
        // The started intent is taken by hand so the page can be built from its class name and
        // then recreated.
        Intent open = shadowOf(album).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> page = Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup();
        JobSteps.settle();
        page.get().findViewById(com.wellatro.news.R.id.trickTempo).performClick();
        JobSteps.settle();
        // recreate destroys and rebuilds the activity as a configuration change would; the speed
        // sheet must come back as the last fragment.
        page.recreate();
        JobSteps.settle();
        List<android.support.v4.app.Fragment> shown = ((android.support.v4.app.FragmentActivity) page.get()).getSupportFragmentManager().getFragments();
        assertTrue(shown.toString(), shown.get(shown.size() - 1) instanceof TempoDialog);
        FloatWindowManager.getInstance().close();
    }

    @Test
    public void anAlbumFavouritedOnItsAudioPageIsListedInMyAudio() throws Exception {
        JobSteps.serveMedia(origin, "track1.mp3");
        hostAudioService();
        AccountDriver app = AccountDriver.start().signInWithSms("13800000031");
        app.tap("视频").tap("影视").tap("音频").tap("晚安故事集").tap("第一夜：月亮船").tap("收藏");
        // Three backs lead out of the audio page, album and channel to where 我的音频 can be tapped.
        app.back().back().back().tap("我的音频");
        assertTrue(app.texts().toString(), app.texts().contains("晚安故事集"));
        FloatWindowManager.getInstance().close();
        // Signed off again: the other tests begin as a guest.
        ModuleRegistry.get(ProtocolLinkType.class).register(null);
    }

    @Test
    public void aPaidAlbumsUnboughtTrackAsksForThePurchaseAtTheCashier() throws Exception {
        hostAudioService();
        Activity fm = openFmChannel();
        JobSteps.tap(fm.getWindow().getDecorView(), "经济学十讲");
        Activity album = JobSteps.next(fm);
        ListView tracks = (ListView) JobSteps.findText(album.getWindow().getDecorView(), "第二讲：价格").getParent();
        // Child 1 is the second track, which the guest has not bought.
        tracks.getChildAt(1).performClick();
        JobSteps.settle();
        // The unbought track must not start playing.
        assertTrue(FloatWindowManager.getInstance().getPlayerStatus() != 3);
        Activity cashier = JobSteps.next(album);
        assertEquals("CashierActivity", cashier.getClass().getSimpleName());
        List<String> shown = JobSteps.texts(cashier.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.toString().contains("经济学十讲") && shown.toString().contains("6.9"));
        // JobSteps.next already took the first started cashier; any further started intent must
        // not be a second cashier.
        for (Intent started; (started = shadowOf(album).getNextStartedActivity()) != null; ) {
            assertFalse("one tap, one cashier", started.getComponent().getClassName().endsWith("CashierActivity"));
        }
    }

    @Test
    public void aSignedInUsersBuyButtonOpensOneCashierForTheWholeAlbum() throws Exception {
        AccountDriver app = AccountDriver.start().signInWithSms("13800000032");
        Activity album = app.tap("视频").tap("影视").tap("音频").tap("经济学十讲").top();
        JobSteps.tap(album.getWindow().getDecorView(), "购买专辑");
        List<String> shown = JobSteps.texts(JobSteps.next(album).getWindow().getDecorView());
        // The cashier sells the whole album at its price, shown as 收银台, the title, 专辑中全部集数 and
        // 6.90元.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("收银台", "经济学十讲", "专辑中全部集数", "6.90元")));
        // Nothing else was started, so the buy tap opened exactly one cashier.
        assertNull("one tap, one cashier", shadowOf(album).getNextStartedActivity());
        ModuleRegistry.get(ProtocolLinkType.class).register(null);
    }

    @Test
    public void theAudioTestScreenPlaysItsThreeTracksFromTheServerInTurn() throws Exception {
        for (String name : new String[]{"ybn.mp3", "houlai.mp3", "laputa.mp3"}) {
            // Each URL gets a 3000 ms duration and no preparation delay, so the three tracks take
            // 9000 ms in all.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(origin + "/" + name),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        hostAudioService();
        Activity screen = Robolectric.buildActivity(com.wellatro.news.ui.settings.AudioTestActivity.class).setup().get();
        screen.findViewById(com.wellatro.news.R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView status = (android.widget.TextView) screen.findViewById(com.wellatro.news.R.id.curStatus);
        assertEquals("playing", status.getText().toString());
        assertEquals(origin + "/ybn.mp3", ((android.widget.TextView) screen.findViewById(com.wellatro.news.R.id.url)).getText().toString());
        // At 6500 ms the third track is playing, so the status still reads playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals("playing", status.getText().toString());
        // At 9500 ms the third track has ended, so the status reads end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("end", status.getText().toString());
    }

    @Test
    public void leaderboardsAndCategoriesListTheirAlbumsFromTheNavigation() throws Exception {
        // A local home that shadows the static field; the static home keeps the activity of
        // earlier tests.
        NavibarHomeActivity home = JobSteps.reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        JobSteps.settle();
        JobSteps.tap(home.getWindow().getDecorView(), "影视");
        JobSteps.tap(home.getWindow().getDecorView(), "音频排行");
        Activity ranks = JobSteps.next(home);
        List<String> shown = JobSteps.texts(ranks.getWindow().getDecorView());
        // The leaderboard numbers its albums, ranking 晚安故事集 first and 经济学十讲 second.
        assertTrue(shown.toString(), shown.contains("1. 晚安故事集") && shown.contains("2. 经济学十讲"));
        JobSteps.tap(home.getWindow().getDecorView(), "音频分类");
        Activity categories = JobSteps.next(home);
        JobSteps.tap(categories.getWindow().getDecorView(), "人文知识");
        Activity albums = JobSteps.next(categories);
        shown = JobSteps.texts(albums.getWindow().getDecorView());
        // The category lists only its own albums, so 晚安故事集 does not lead it.
        assertTrue(shown.toString(), shown.contains("1. 经济学十讲") && !shown.contains("1. 晚安故事集"));
    }

    /** Writes down what the player tells its listeners. */
    private static final class Recorder implements IXmPlayerStatusListener {
        /**
         * The list is the test's own and grows in callback order; callbacks with empty bodies
         * record nothing.
         */
        private final List<String> heard;

        Recorder(List<String> heard) {
            this.heard = heard;
        }

        @Override
        public void onPlayStart() {
            heard.add("start");
        }

        @Override
        public void onPlayPause() {
            heard.add("pause");
        }

        @Override
        public void onPlayStop() {
            heard.add("stop");
        }

        @Override
        public void onSoundPlayComplete() {
            heard.add("complete");
        }

        @Override
        public void onSoundPrepared() {
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // Records the title of the track switched to, for instance on playNext.
            heard.add("switch " + ((Track) curModel).getTrackTitle());
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int percent) {
        }

        @Override
        public void onPlayProgress(int currentPosition, int duration) {
            // Integer division floors the position to whole seconds before the multiply, so 1234
            // gives 1000.
            heard.add("progress " + currentPosition / 1000 * 1000 + "/" + duration);
        }

        @Override
        public boolean onError(XmPlayerException e) {
            heard.add("error");
            return false;
        }
    }
}
