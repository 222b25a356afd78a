/*
 * Turns JSONObject payloads into app actions: starting an external listening app or offering its
 * download, loading account data, sending an SMS for phone binding or auto-registration behind a
 * progress dialog, running an account request for logged-in users, and opening the login screen to
 * bind a phone. The methods share no state. The SMS and account methods pass this handler into the
 * listener objects that receive the later results. Methods that read required keys catch their own
 * failures instead of throwing to the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountAction;
import com.torbedor.iReader.account.AccountRequestTask;
import com.torbedor.iReader.account.AccountSource;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SmsSender;
import com.torbedor.iReader.tools.AppLaunchHelper;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import org.json.JSONObject;

@NBSInstrumented
public class JsBridgeHandler {

    /**
     * All four keys are required: a missing key or wrong type makes getInt or getString throw, and
     * the catch below turns that into a failure toast. The analytics event is recorded before
     * either branch, with "tg" set to "1" when isInstalled returned true and "0" otherwise.
     */
    public static final void startListening(final Activity activity, final WebView webView, JSONObject json) {
        try {
            int minVersion = json.getInt("minVersion");
            String packageName = json.getString("packageName");
            String downloadUrl = json.getString("downloadUrl");
            String data = json.getString("data");
            boolean isTigang = AppLaunchHelper.isInstalled(activity, packageName, minVersion);
            ArrayMap<String, String> param = new ArrayMap<>();
            param.put("tg", isTigang ? "1" : "0");
            BEvent.event("go_listening", param);
            if (isTigang) {
                AppLaunchHelper.launch(activity, packageName, data);
            } else {
                // The download branch is posted to the UI thread because it receives the WebView,
                // and Android requires WebView access on that thread. The launch branch runs on
                // the caller's thread.
                activity.runOnUiThread(new ShowDownloadRunnable(webView, downloadUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast("启动听书失败");
        }
    }

    /**
     * A null json leaves jsonData empty, so the account is not touched. Otherwise the whole
     * serialized text is passed on.
     */
    public void loginWithData(JSONObject json) {
        String jsonData = "";
        if (json != null && !(!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json)).equals("")) {
            jsonData = !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json);
        }
        if (!StringUtil.isEmpty(jsonData)) {
            Account.getInstance().updateFromJson(jsonData, false);
        }
    }

    /**
     * 绑定手机
     */
    public boolean bindPhone(JSONObject json) {
        // Returns true once the SMS request is handed to SmsSender and the dialog is shown. A
        // missing TailNo, Command or ResultUrl throws before anything is sent, is logged and
        // yields false.
        try {
            String TailNo = json.getString("TailNo");
            String Command = json.getString("Command");
            String ResultUrl = json.getString("ResultUrl");
            SmsSender.sendSms(TailNo, Command, new BindPhoneSmsListener(this), ResultUrl,
                    new BindPhoneResultListener(this));
            APP.showProgressDialog(APP.getString(R.string.app_bind_phone_num), new BindPhoneDialogListener(this), null);
            return true;
        } catch (Exception e) {
            LOG.E("json", "onBindPhone");
        }
        return false;
    }

    /**
     * 自动注册
     */
    public boolean autoRegister(JSONObject json) {
        try {
            String TailNo = json.getString("TailNo");
            String Command = json.getString("Command");
            String RedirectUrl = json.getString("RedirectUrl");
            String CheckUrl = json.getString("CheckUrl");
            // CheckUrl and RedirectUrl travel as one string joined by a pipe, so "c" and "r"
            // become "c|r". Unlike bindPhone, no result listener is passed, and any exception
            // returns false without logging.
            SmsSender.sendSms(TailNo, Command, new AutoRegisterSmsListener(this), CheckUrl + "|" + RedirectUrl, null);
            APP.showProgressDialog(APP.getString(R.string.app_auto_register), new AutoRegisterDialogListener(this), null);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public void loginThenRun(final Activity activity, final JSONObject cmdJson) {
        // Both checks must pass, so a logged-in account whose session is invalid also gets the
        // login toast and no task runs.
        if (Account.getInstance().isLogin() && Account.getInstance().isSessionValid()) {
            AccountRequestTask task = new AccountRequestTask();
            task.setListener(new AccountTaskListener(this, activity, cmdJson));
            task.start();
        } else {
            APP.showToast(R.string.please_login);
        }
    }

    public void startBindPhone(Activity activity, JSONObject json) {
        AccountSource from = AccountSource.JSBindPhone;
        AccountAction to = AccountAction.BIND_PHONE;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LauncherBy", from);
        intent.putExtra("LauncherFor", to);
        // The data extra is added only for a non-null json, and the receiver sees it as the
        // serialized string.
        if (json != null) {
            intent.putExtra("data", !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json));
        }
        // The result comes back to the activity's onActivityResult under this request code, so the
        // code that handles it must match this number.
        activity.startActivityForResult(intent, 28672);
        // Applied right after starting the activity so the new screen uses these enter and exit
        // animations.
        Util.overridePendingTransition(activity, R.anim.push_bottom_in, R.anim.options_panel_out);
    }
}
