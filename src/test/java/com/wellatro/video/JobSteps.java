/*
 * Static helpers that drive the app as a user would under Robolectric. They walk from the launcher
 * to home, tap labels, build each started screen and read texts back from view trees. tap, next
 * and reachHome each end in settle, so callers read views only after background server replies
 * have been handled on the main looper.
 */
package com.wellatro.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The steps the media jobs' tests take as a user does: from the launcher, by taps and screens. */
public final class JobSteps {
    /**
     * Private, so only the static members are used.
     */
    private JobSteps() {
    }

    /** The served media the host's player knows: 3 seconds each, ready at once. */
    public static void serveMedia(String origin, String... names) {
        // Each name becomes origin/files/media/name, the URL a player must open for this info to
        // apply.
        for (String name : names) {
            // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(origin + "/files/media/" + name),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    /** Taps the text shown in the view, as JobRun does: its nearest parent that takes clicks. */
    public static void tap(View root, String text) throws InterruptedException {
        // If the text is shown nowhere under root, this is null and the loop below throws
        // NullPointerException.
        View view = findText(root, text);
        // Climbs from the label to the nearest view with a click listener; the label itself counts
        // if it has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The screen the activity started, created and shown as Android would. */
    public static Activity next(Activity activity) throws Exception {
        // Consumes the activity's next started intent; with none, the next line fails on null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Builds whatever activity class the intent names and runs it through setup.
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
        // At most 12 hops, stopping as soon as the current screen is home.
        for (int step = 0; step < 12 && !(controller.get() instanceof NavibarHomeActivity); step++) {
            Activity activity = controller.get();
            // Settles before reading the dialog, so one opened by a background reply is seen.
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // The agree button is looked up by the ad module's id; a dialog without it is left
                // showing.
                View agree = dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn);
                if (agree != null) {
                    agree.performClick();
                    settle();
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Without a new start, the same screen is tried again on the next hop.
            if (next != null) {
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        settle();
        // Fails if 12 hops did not reach home.
        assertEquals(NavibarHomeActivity.class, controller.get().getClass());
        // The assertion above makes this unchecked cast hold.
        return (ActivityController<NavibarHomeActivity>) controller;
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    public static void settle() throws InterruptedException {
        // 40 rounds of idling with 50 ms sleeps give background threads about 2 seconds of wall
        // time.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first in child order, returns the first shown TextView whose whole text equals text,
     * or null.
     */
    public static View findText(View view, String text) {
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

    /**
     * Collects the non-empty texts of shown TextViews in pre-order; callers index into and slice
     * lists in this order.
     */
    public static List<String> texts(View view) {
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
