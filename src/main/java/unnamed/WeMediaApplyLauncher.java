/*
 * Opens the apply web page for the signed-in account. Guests are sent to login first, and a login
 * result reopens the flow for the same context. createApplyIntent() picks the given or default
 * url, appends the session token as sid and the current skin name as theme_type, and wraps the
 * result in a WmPublishWebActivity intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.ui.content.WmPublishWebActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

public class WeMediaApplyLauncher {
    private final Context context;
    /**
     * On a login result the apply page opens; dismissing the login does nothing.
     */
    private final ActivityResultHandler loginCallback = new ActivityResultHandler() {
        @Override
        public void onResult(Intent dataBack) {
            WeMediaApplyLauncher.startApply(context);
        }

        @Override
        public void onDismiss() {
        }
    };

    public WeMediaApplyLauncher(Context context) {
        this.context = context;
    }

    public void launchApply(NormalLoginPosition position) {
        if (context == null) {
            // no-op
        } else if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            ModuleRegistry.get(AccountManager.class).launchNormalLoginWithListener(context,
                    loginCallback, -1, position);
        } else {
            startApply(context);
        }
    }

    public Intent buildApplyIntent(String url) {
        if (context == null) {
            return null;
        }

        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            // The guest toast is posted through BackgroundExecutor and the caller gets null, so a
            // null return covers both a null context and a guest account.
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.showToast(context.getResources().getString(R.string.accout_not_login_wedia), false);
                }
            });
            return null;
        }

        // continueMode is true here and false when startApply() builds the intent.
        return createApplyIntent(context, url, true);
    }

    private static void startApply(Context context) {
        Intent intent = createApplyIntent(context, null, false);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private static Intent createApplyIntent(Context context, String urlInput, boolean continueMode) {
        String accessToken = GlobalDataCache.getInstance().getAccessToken();
        if (accessToken != null) {
            final String sessionPrefix = "JSESSIONID=";
            // Only a leading JSESSIONID= is stripped: "JSESSIONID=k" becomes "k", and any other
            // token is sent unchanged.
            if (accessToken.startsWith(sessionPrefix)) {
                accessToken = accessToken.substring(sessionPrefix.length());
            }
        } else {
            accessToken = null;
        }
        StringBuilder sb = new StringBuilder();
        final String defaultUrl = MessageManager.getInstance().getWeMediaApplyUrl();
        final String url = TextUtils.isEmpty(urlInput) ? defaultUrl : urlInput;
        String errorMsg = "一点号入驻url为空";
        DebugException.assertIt(!TextUtils.isEmpty(url), errorMsg);
        // Without the apply page (the open-app log's "yidianhao" is off or has no url) there is
        // nothing to open.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // The separator depends on whether the url already has a query: for url "a?x=1" and token
        // "k" this gives "a?x=1&sid=k", and for "a" it gives "a?sid=k". theme_type follows only
        // when a skin name is set.
        if (url.contains("?")) {
            sb.append("&sid=");
        } else {
            sb.append("?sid=");
        }
        sb.append(accessToken);
        String currentTheme = SkinResources.getInstance().getName();
        if (!TextUtils.isEmpty(currentTheme)) {
            sb.append("&theme_type=").append(currentTheme);
        }
        String theUrl = url + sb;
        // the session id is kept out of the log
        LogWrapper.logError("WeMediaAccountApplyUtil", "WmPublishWebActivity url" + url);
        return WmPublishWebActivity.generateIntentForWemedia(context, theUrl, continueMode);
    }
}
