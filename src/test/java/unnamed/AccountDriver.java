package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives the app as a user does, for the account's tests: from the launcher to the home screen,
 * then taps on texts, following the screens the app starts.
 */
final class AccountDriver {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The launcher through the privacy dialog and the guest login to the home screen. */
    static AccountDriver start() throws Exception {
        AccountDriver app = new AccountDriver();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        app.screens.push(Robolectric.buildActivity(UserGuideActivity.class, launch).setup());
        for (int step = 0; step < 12 && !(app.top() instanceof NavibarHomeActivity); step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn) != null) {
                dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn).performClick();
                settle();
            }
            app.follow();
        }
        assertEquals(NavibarHomeActivity.class, app.top().getClass());
        // A guest's first home screen offers to log in: later.
        if (app.texts().contains("以后再说")) {
            app.tap("以后再说");
        }
        return app;
    }

    Activity top() {
        return screens.peek().get();
    }

    /** Taps the view showing the text (exact first, then containing it) in a dialog or the screen. */
    AccountDriver tap(String text) throws Exception {
        View view = find(root(), text, true);
        if (view == null) {
            view = find(root(), text, false);
        }
        assertNotNull("no \"" + text + "\" in " + texts(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        follow();
        return this;
    }

    AccountDriver type(int id, String text) {
        ((EditText) root().findViewById(id)).setText(text);
        return this;
    }

    AccountDriver back() throws Exception {
        Activity activity = top();
        activity.onBackPressed();
        settle();
        popFinished();
        return this;
    }

    /** Drops finished screens, bringing back the one below. */
    void popFinished() throws Exception {
        while (screens.size() > 1 && top().isFinishing()) {
            screens.pop().pause().stop().destroy();
            screens.peek().restart().resume();
            settle();
        }
    }

    /** The texts shown in a showing dialog, else on the screen. */
    List<String> texts() {
        return texts(root());
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** Starts the screens the app asked for, as Android would. */
    void follow() throws Exception {
        for (int i = 0; i < 4; i++) {
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return;
            }
            Activity previous = top();
            screens.push(Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            if (previous.isFinishing()) {
                ActivityController<? extends Activity> started = screens.pop();
                screens.pop();
                screens.push(started);
            }
            settle();
        }
    }

    /** Runs the main looper while the app's background calls to the server come back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The SMS codes the server stand-in sent to the mobile, newest last. */
    static List<String> smsCodes(String mobile) throws Exception {
        String base = System.getProperty("wellatro.api.base");
        try (InputStream in = new URL(base + "sms/inbox?mobile=" + mobile).openStream()) {
            JSONArray codes = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("codes");
            List<String> result = new ArrayList<>();
            for (int i = 0; i < codes.length(); i++) {
                result.add(codes.getString(i));
            }
            return result;
        }
    }

    private static View find(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, exact);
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
