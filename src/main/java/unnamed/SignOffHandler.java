/*
 * Implements ProtocolLinkType with the application's account, channel and reporting hooks.
 * register performs a full sign-off. It logs the page, wipes stored settings, account, session,
 * messages, offline downloads and user tables, clears the access token, resets networking, sets
 * the login type and reopens the guide screen in a new task. setEnabled reports installed apps on
 * a background thread when forced or when the refresh timer allows, and it updates that timer only
 * after the report finishes. onLoginResponse applies user channels for any code, and on code 0
 * also applies experiment settings and parsed channel groups.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Group;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.offline.OfflineSetting;
import com.wellatro.news.util.RefreshControlUtil;

import java.util.LinkedList;

import org.json.JSONObject;

public class SignOffHandler implements ProtocolLinkType {
    @Override
    public void clearPreservedChannel() {
        ShareManager.getInstance().init();
    }

    @Override
    public String getPreservedChannel() {
        return ChannelEditFlags.getStoredValue();
    }

    @Override
    public void register(Context fragment) {
        // Only contexts that expose a page id are logged; all others skip the logging.
        if (fragment instanceof PageEnumProvider) {
            ActionLogger.logPage(((PageEnumProvider) fragment).getPageEnumId());
        }
        // Storage is reset before the skipped-login flag is written below, so that flag survives
        // the reset.
        KeyValueStore.reset();
        HipuApplication.getInstance().resetSettings();
        GlobalDataCache.getInstance().clearOldAccountData();

        IreaderAccountManager.logout();
        MessageRepository.getCache().clear();
        MessageManager.getInstance().clearUnreadCount();
        MessageManager.getInstance().clearMessages();

        ChannelEditFlags.setEdited(true);

        UserSessionStore.getInstance(AppContext2.get()).clear();

        // With a null token, the request listener from ProviderModule returns null for later
        // requests.
        GlobalDataCache.getInstance().setAccessToken(null);

        // We remember it won't ask for sign-in
        KeyValueStore.putBoolean("skipped_login_signoff", true);

        RefreshControlUtil.reset();

        OfflineSetting.getInstance().stopCurrentDownloadService();
        OfflineSetting.getInstance().reset();

        HipuDBUtil.clearUserTables();

        // Account cleanup and the analytics event need a context, so a null context skips them
        // while every other step still runs.
        if (fragment != null) {
            AccountCleaner.clear(fragment);

            Analytics.onEvent(fragment, "signOff");
        }

        NetworkServiceFacade.getInstance().reset();
        LoginTypeSettings.getInstance().setLoginType(3);
        // The guide is started from the app-wide context instead of the caller's, so it opens even
        // when fragment is null.
        startGuideActivity(AppContext2.get());
    }

    private void startGuideActivity(Context context) {
        try {
            final Intent intent = new Intent();
            // Names the app's own package and the class. If that component cannot be started, the
            // exception is only logged.
            intent.setClassName(context.getPackageName(), "com.wellatro.news.ui.guide.UserGuideActivity");
            // The activity is started from the application context, so we need to create a new task
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
    }

    @Override
    public void setEnabled(final boolean force) {
        // The whole check and report run on a background executor, so the call returns at once.
        BackgroundExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                // force bypasses the timer; otherwise RefreshControlUtil decides from the last
                // recorded report time.
                boolean shouldRefreshInstalledApps = force ||
                        RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.REFRESH_INSTALLED_APPS, false);

                if (!shouldRefreshInstalledApps) {
                    return;
                }

                String installedAppsString = AppInfoUtils.getDeviceInfo();
                ActionReporter reporter = new ActionReporter(new TaskCallback() {
                    @Override
                    public void onFinished(BaseTask task) {
                        // Update the refresh timer once the report task has finished
                        RefreshControlUtil.updateRefreshTime(RefreshControlUtil.OPERATION.REFRESH_INSTALLED_APPS);
                    }

                    // Cancelling leaves the timer unchanged, so the next call may report again.
                    @Override
                    public void onCancel() {
                        // Do nothing
                    }
                });

                reporter.setContent(installedAppsString);
                reporter.dispatch();
            }
        });
    }

    @Override
    public void refresh() {
        // Stamps the refresh time of the LOGIN operation.
        RefreshControlUtil.updateRefreshTime(RefreshControlUtil.OPERATION.LOGIN);
    }

    @Override
    public void setPluginName(String name) {
        PluginDownloadManager.getInstance().downloadPending(name);
    }

    @Override
    public void bindProtocolText(final TextView tv, final Context dialogContext) {
        HtmlLinkHelper.applyHtmlLinks(tv, dialogContext);
    }

    @Override
    public boolean isAvailable(Context c) {
        // True only for the guide activity's context.
        return c instanceof UserGuideActivity;
    }

    @Override
    public void fetch(final ProtocolLinkType.Listener listener) {
        // The int return codes are dropped, so the listener learns only success or failure.
        ApiTaskContract.execute(new ApiTaskContract.Listener() {
            @Override
            public void onSuccess(int retCode) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(int retCode) {
                listener.onFailure();
            }
        });
    }

    @Override
    public void onLoginResponse(JSONObject json, int retCode) {
        // A null response is ignored entirely, whatever retCode is.
        if (json == null) {
            return;
        }

        String userChannels = json.optString("user_channels");
        if (!TextUtils.isEmpty(userChannels)) {
            // When the channel JSON resets the groups, that JSON is also stored; when it does not,
            // the default channels are restored. In both cases all data is saved afterwards.
            if (GlobalDataCache.getInstance().getUserData().resetGroupsFromJson(userChannels)) {
                GlobalDataCache.getInstance().getUserData().setGroupJson(userChannels);
            } else {
                ChannelManager.getInstance().restoreDefaultChannels();
            }
            GlobalDataCache.getInstance().saveAllData(false);
        }

        // Only code 0 applies experiments and channel groups; the channel block above runs for any
        // code.
        if (retCode == 0) {
            JSONObject abtestJson = json.optJSONObject("abtest");
            if (abtestJson != null) {
                ExperimentManager.getInstance().updateFromJson(abtestJson);
            }

            // Skipped when no parser was given to CommonBusinessModule. parseGroups is called even
            // when userChannels is empty, since only the block above checks it.
            if (CommonBusinessModule.getInstance().getUserDataCache() != null) {
                LinkedList<Group> channelGroupList = CommonBusinessModule.getInstance().getUserDataCache().parseGroups(userChannels);
                ChannelManager.getInstance().updateChannelGroups(channelGroupList, "create_guest");
            }
        }
    }
}
