package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drives the app as a user does, for the account's tests: from the launcher to the home screen,
 * then taps on texts, following the screens the app starts.
 */
final class AccountDriver {
    /** Drivers whose screens are open: an earlier test's screens still hear the app's events. */
    private static final List<AccountDriver> OPEN = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** As a new user: the launcher through the privacy dialog and the guest login to the home screen. */
    static AccountDriver start() throws Exception {
        // An earlier test's screens belong to its Application: they only stop hearing the events.
        for (AccountDriver open : OPEN) {
            for (ActivityController<? extends Activity> screen : open.screens) {
                if (EventBus.getDefault().isRegistered(screen.get())) {
                    EventBus.getDefault().unregister(screen.get());
                }
            }
        }
        OPEN.clear();
        // Each test has an Application of its own; the app keeps the first it saw.
        java.lang.reflect.Field application = AppContext.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(null, null);
        // As a new user: the account an earlier test of the class signed in is signed off.
        ModuleRegistry.get(ProtocolLinkType.class).register(null);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return launch();
    }

    /** The launcher to the home screen, with the account the app holds. */
    static AccountDriver launch() throws Exception {
        AccountDriver app = new AccountDriver();
        OPEN.add(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        app.screens.push(Robolectric.buildActivity(UserGuideActivity.class, launch).setup());
        for (int step = 0; step < 12 && !app.reachedHome(); step++) {
            settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn) != null) {
                dialog.findViewById(com.wellatro.ad.R.id.txv_right_btn).performClick();
                settle();
            }
            app.follow();
        }
        assertTrue(app.reachedHome());
        settle();
        // A guest's first home screen offers to log in: later.
        if (app.top() instanceof NavibarHomeActivity && app.texts().contains("以后再说")) {
            app.tap("以后再说");
        }
        return app;
    }

    private boolean reachedHome() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() instanceof NavibarHomeActivity) {
                return true;
            }
        }
        return false;
    }

    Activity top() {
        return screens.peek().get();
    }

    /** The view showing the text, in a dialog or the screen. */
    View view(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && texts().toString().contains("条新消息") && find(root(), text, false) == null) {
            // The new-messages tip the home screen shows now and then: closed, as a user does.
            dialog.onBackPressed();
        }
        View view = find(root(), text, true);
        if (view == null) {
            view = find(root(), text, false);
        }
        assertNotNull("no \"" + text + "\" in " + texts(), view);
        return view;
    }

    /** Taps the view showing the text (exact first, then containing it) in a dialog or the screen. */
    AccountDriver tap(String text) throws Exception {
        View view = view(text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        follow();
        return this;
    }

    /** Signs in from the 我的 tab with an SMS code; back on the 我的 tab. */
    AccountDriver signInWithSms(String mobile) throws Exception {
        tap("我的").tap("手机号登录");
        type(com.wellatro.news.R.id.normal_login_mobile_edit, mobile).tap("获取验证码");
        List<String> codes = smsCodes(mobile);
        type(com.wellatro.news.R.id.normal_login_captcha_edit, codes.get(codes.size() - 1)).tap("登录");
        popFinished();
        return this;
    }

    AccountDriver tapId(int id) throws Exception {
        root().findViewById(id).performClick();
        settle();
        follow();
        return this;
    }

    AccountDriver type(int id, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && texts().toString().contains("条新消息")) {
            // The new-messages tip, as in view(): closed, as a user does.
            dialog.onBackPressed();
        }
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

    /** Recreates the screen, as a rotation does. */
    AccountDriver recreate() throws Exception {
        screens.peek().recreate();
        settle();
        return this;
    }

    /** Lets the app run until the screen shows (at most a few seconds); returns it. */
    Activity waitFor(Class<? extends Activity> screen) throws Exception {
        for (int i = 0; i < 8 && !screen.isInstance(top()); i++) {
            settle();
            follow();
            popFinished();
        }
        return top();
    }

    /** Closes every screen, as when the app's process ends. */
    void quit() throws Exception {
        while (!screens.isEmpty()) {
            screens.pop().pause().stop().destroy();
        }
        OPEN.remove(this);
        settle();
    }

    /** Drops finished screens, bringing back the one below. */
    void popFinished() throws Exception {
        while (screens.size() > 1 && top().isFinishing()) {
            Activity finished = top();
            screens.pop().pause().stop().destroy();
            // A result goes back to the screen that asked for it, as Android gives it (a screen
            // started without asking for one gets none).
            try {
                if (shadowOf(finished).getResultIntent() != null) {
                    shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
            } catch (RuntimeException e) {
                if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                    throw e;
                }
            }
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
            // An intent for another app (no component) stays for the test to read.
            Intent next = shadowOf(top()).peekNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return;
            }
            shadowOf(top()).getNextStartedActivity();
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

    /** The server stand-in's answer to a call to path, with the cookie (when not null). */
    static JSONObject call(String path, String cookie) throws Exception {
        java.net.URLConnection call = new URL(System.getProperty("wellatro.api.base") + path).openConnection();
        if (cookie != null) {
            call.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = call.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The SMS codes the server stand-in sent to the mobile, newest last. */
    static List<String> smsCodes(String mobile) throws Exception {
        JSONArray codes = call("sms/inbox?mobile=" + mobile, null).getJSONArray("codes");
        List<String> result = new ArrayList<>();
        for (int i = 0; i < codes.length(); i++) {
            result.add(codes.getString(i));
        }
        return result;
    }

    /** A caller's handler for a login screen: it notes "result" or "dismiss" in heard as it is told. */
    static ActivityResultHandler caller(final List<String> heard) {
        return new ActivityResultHandler() {
            @Override
            public void onResult(Intent data) {
                heard.add("result");
            }

            @Override
            public void onDismiss() {
                heard.add("dismiss");
            }
        };
    }

    /** What the app's current image captcha shows, as the server stand-in made it. */
    static String captchaText() throws Exception {
        return call("user/captcha-text", ModuleRegistry.get(AccountManager.class).getCookie()).getString("text");
    }

    /** Signs in from the 我的 tab with the account's password; back on the 我的 tab. */
    AccountDriver signInWithPassword(String mobile, String password) throws Exception {
        tap("我的").tap("手机号登录").tap("密码登录");
        type(com.wellatro.news.R.id.normal_login_account_edit, mobile);
        type(com.wellatro.news.R.id.normal_login_password_edit, password);
        tap("登录");
        popFinished();
        return this;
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
