package com.wellatro.video;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.homebottom.view.HomeBottomTabViewV3;
import com.wellatro.video.view.BaseVideoPlayerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The video jobs as a user reaches them from the launcher: the 视频 tab's rows play in the list
 * through the app's player (the host's MediaPlayer, told of the served videos as the host is).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    private static String origin;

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

    /** The served media the host's player knows: 3 seconds, ready at once. */
    static void serveMedia(String origin, String... names) {
        for (String name : names) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(origin + "/files/media/" + name),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    @Test
    public void aVideoRowPlaysPausesResumesReportsProgressAndEnds() throws Exception {
        serveMedia(origin, "coffee.mp4");
        NavibarHomeActivity home = reachHome().get();
        ((HomeBottomTabViewV3) home.getBottomTabController().getView()).findTab(BottomTabType.VIDEO).performClick();
        settle();
        View row = findText(home.getWindow().getDecorView(), "一分钟学会煮咖啡");
        ViewGroup frame = (ViewGroup) row.getParent();
        View playButton = frame.findViewById(R.id.video_play_button);
        frame.findViewById(R.id.large_image).performClick();
        settle();

        VideoManager manager = VideoManager.getInstance();
        assertTrue(manager.isPlaying());
        BaseVideoPlayerView player = playerIn(frame);
        assertNotNull(player);
        assertEquals(View.GONE, playButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(manager.getCurrentPosition() >= 1000);
        assertEquals(3000, manager.getDuration());
        assertTrue(texts(player).toString(), texts(player).contains("00:01 / 00:03"));

        player.getChildAt(0).performClick();
        assertFalse(manager.isPlaying());
        assertTrue(manager.isPaused());
        long at = manager.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(at, manager.getCurrentPosition());
        player.getChildAt(0).performClick();
        assertTrue(manager.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(manager.isPlaying());
        assertNull(playerIn(frame));
        assertEquals(View.VISIBLE, playButton.getVisibility());
    }

    private static BaseVideoPlayerView playerIn(ViewGroup frame) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BaseVideoPlayerView) {
                return (BaseVideoPlayerView) frame.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the launcher through the privacy dialog and the guest login to the home screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<NavibarHomeActivity> reachHome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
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
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static View findText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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
