/*
 * Resets client state when the signed-in account changes and starts the follow-up work for the new
 * account. Type 0 accounts take a guest path: the account is bound through ImeiManager, a guest
 * login is reported, and a background task sends pending deep-share data and a create_uid report.
 * Every other type sets the guide flag and updates AccountCache. All types then clear or reload
 * caches, favorites and user tables, post a LoginChangedEvent, and start a second background task
 * that syncs the login and binds push. PerformanceTracker times only the synchronous part.
 */
package unnamed;

import com.networkbench.agent.impl.NBSAppAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.guide.GuestLoginApi;
import com.wellatro.news.ui.offline.OfflineSetting;
import com.wellatro.news.util.RefreshControlUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 帐号发生变化时触发
 */
public class AccountChangeHandler implements AccountListener {
    @Override
    public void onAccountChanged(AccountChange change) {
        LoginLogger.logAccountChange(change);
        PerformanceTracker.start("AccountChangeListener");
        HipuAccount account = change.account;
        String userId = change.cookie;
        // Account type 2 marks sync as not done, requests a refresh and zeros the last refresh
        // time; the time is zeroed again below for every account type.
        if (account.accountType == 2) {
            SettingsHelper.setSyncDone(false);
            SettingsHelper.setNeedRefresh(true);
            SettingsHelper.setLastRefreshTime(0L);
        }

        // Only type 0 takes the guest path; every other type, 2 included, goes to the else branch.
        if (0 == account.accountType) {
            ImeiManager.getInstance().bindAccount(account, userId);

            AnalyticsTracker.Params.Builder builder = new AnalyticsTracker.Params.Builder();
            builder.setGuest(true).setMode("auto").setStatus(0).setCount(1).setApiName(GuestLoginApi.OTHER.getApiName()).setExtra("");
            // Declared final so the Runnable below can capture it.
            final boolean tracked = AnalyticsTracker.report(builder.build());
            DeepShareController.getInstance().fetchPendingData();
            // Overwritten with the current epoch milliseconds each time a type 0 account arrives.
            HipuAccount.NO_USER_ID = System.currentTimeMillis();

            // The pending deep-share data is reported once and then set to null, so a later read
            // finds none and does not send it again.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = DeepShareController.getInstance().getPendingData();
                    if (jsonObject != null) {
                        new DeepShareReportTask(jsonObject, null).dispatch();
                        DeepShareController.getInstance().setPendingData((JSONObject) null);
                    }
                    if (tracked) {
                    }
                    //create uid
                    if (DeviceInfo.isNewInstall()) {
                        CardClickReporter reporter = new CardClickReporter(null);
                        reporter.setAction("create_uid");
                        reporter.dispatch();
                    }
                }
            });
        } else {
            GuideFlagSettings.getInstance().setGuideFlag(1);
            AccountCache.getInstance().update(account);
        }
        // From here on every account type runs the same reset steps, in this order.
        ModuleRegistry.get(AccountManager.class).clearCustomTag();
        ActionReporter.getInstance().reset();
        HipuApplication.getInstance().reportOpenApp();

        ExperimentManager.getInstance().fetchConfig();
        ShareManager.getInstance().reload();
        ModuleRegistry.get(ProtocolLinkType.class).setEnabled(false);

        // The A/B cache is emptied before the new fetch is started.
        AbTestManager.getInstance().clearCache();
        AbTestManager.getInstance().fetchConfig();

        MessageSender.getInstance().resendAll();

        ApiTaskContract.bindLocation(true);
        ChannelListLoader.reload();
        ChannelCacheManager.getInstance().clear(true);

        HomeUiHelper.refresh();
        GroupChannelStore.getInstance().resetAll();
        SettingsHelper.setLastRefreshTime(0L);

        // Drops favorites, the sync times under keys 1 and 10, user tables, topics, coins and
        // messages stored locally under the previous account.
        FavoriteDatabase.clearAllFavorites();
        FavoriteDatabase.clearFavoriteDocs();
        SyncTimeStore.setLastSyncTime(0L, 1);
        SyncTimeStore.setLastSyncTime(0L, 10);
        HipuDBUtil.clearUserData();
        TopicCache.clear();
        CoinStore.clear();
        MessageRepository.getInstance().clear();
        // Tabs are reset and their cache cleared before reload(true, false), so the reload starts
        // from an empty state.
        HomeTabRepository.getInstance().resetTabs();
        HomeTabRepository.getInstance().clearCache();
        HomeTabRepository.getInstance().reload(true, false);
        // Posted after the local stores are cleared and reloads started, so subscribers see the
        // emptied state.
        EventBus.getDefault().post(new LoginChangedEvent());

        SettingsHelper.setAccountChanged(true);
        SettingsHelper.setNeedRefresh(true);

        NetworkServiceFacade.getInstance().reset();
        RefreshControlUtil.markOperation(RefreshControlUtil.OPERATION.LOGIN);

        // This task reads the account from GlobalDataCache when it runs, not the account carried
        // by the change.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                NBSAppAgent.setUserIdentifier(String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
                ModuleRegistry.get(AccountManager.class).loadBlacklist();
                LoginSyncTask syncTask = new LoginSyncTask(null);
                syncTask.init();
                syncTask.dispatch();
                OfflineSetting.getInstance().stopCurrentDownloadService();

                // Both literal comparisons are constant and pass, so push binding depends only on
                // push being enabled and the account being verified.
                if (!"a1.news.example".startsWith("a3") && !"xiaomi".equals("yddk") && PushBinder.isEnabled()
                        && GlobalDataCache.getInstance().isAccountVerified()) {
                    PushBinder.bindUserId(String.valueOf(GlobalDataCache.getInstance().getAccount().userId));
                }

            }
        });
        // Stops timing when the synchronous steps end; the background tasks may still be running
        // and are not included.
        PerformanceTracker.stop("AccountChangeListener");
    }
}
