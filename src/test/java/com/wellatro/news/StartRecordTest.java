/*
 * Drives the app inside Robolectric from a launcher intent to NavibarHomeActivity against a local
 * ApiServer, and records every screen it passes. Class setup starts the server and points the
 * "wellatro.api.base" property at it, and class teardown stops it. The test loop first settles the
 * main looper, then records the current activity and any dialog that is showing, and clicks that
 * dialog's right button. It then builds whichever activity the screen started, for at most 12
 * steps. record writes a numbered text file of visible texts and, for a laid-out view, a PNG;
 * texts collects those texts depth-first.
 */
package com.wellatro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The start command (README): starts the server stand-in, runs the app from the manifest's
 * application and launcher through its own navigation to the home screen, and writes what each
 * screen shows (activity, visible texts, a PNG) into {@code start.record} (target/start-record).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRecordTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The port that start returns is built into the base URL below.
        int port = ApiServer.start(0);
        // Set before any activity is built, so requests made during setup already use this base.
        System.setProperty("wellatro.api.base", "http://127.0.0.1:" + port + "/Website/");
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void launcherReachesTheHomeScreenWithTheServersChannels() throws Exception {
        // The start.record system property can name another directory; mkdirs also creates missing
        // parents, and its result is ignored when the directory already exists.
        File out = new File(System.getProperty("start.record", "target/start-record"));
        out.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(UserGuideActivity.class, launch).setup();
        List<String> seen = new ArrayList<>();
        // The cap of 12 ends the walk if navigation never reaches home; the class assertion below
        // then fails and names the last activity.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            Activity activity = controller.get();
            // Settling before recording lets server replies reach the views, so they appear in the
            // text file and the PNG.
            settle(activity);
            // The index is the count recorded so far, so files sort in visiting order: the first
            // screen is 00, its dialog 01, and the next screen 02.
            record(out, seen.size(), activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            seen.add(activity.getClass().getSimpleName());
            // The latest dialog can belong to an earlier step, so a dialog is only recorded and
            // clicked while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                record(out, seen.size(), activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
                seen.add("dialog");
                // If the dialog has no such button, it is recorded but left open.
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle(activity);
                }
            }
            // Robolectric records started intents rather than running them, so the next screen is
            // built here from the intent; with no intent, the same activity is handled again on
            // the next step.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        Activity home = controller.get();
        settle(home);
        record(out, seen.size(), home.getClass().getSimpleName(), home.getWindow().getDecorView());
        seen.add(home.getClass().getSimpleName());
        assertEquals(NavibarHomeActivity.class, home.getClass());
        // The visited list is the failure message, showing the path taken.
        assertTrue(seen.toString(), texts(home.getWindow().getDecorView()).contains("科技"));
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    private static void settle(Activity activity) throws InterruptedException {
        // Each of the 40 rounds runs queued main-looper work and then sleeps 50 ms, giving
        // background requests about two seconds to post their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void record(File out, int index, String screen, View root) throws IOException {
        // Zero-padding keeps the names in order: index 3 on NewsActivity gives "03-NewsActivity".
        String name = String.format("%02d-%s", index, screen);
        try (PrintWriter w = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            w.println(screen);
            for (String text : texts(root)) {
                w.println(text);
            }
        }
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // gets only its text file.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // EditText and Button extend TextView, so their text is collected too; a parent's text
        // comes before its children's, in child order.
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
