package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadManagerActivity;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.settings.block.BlockManagementActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;

/**
 * Opens the screens that the rows and buttons of the profile tab lead to.
 */
public class NaviProfileActions {
    /** The message list of the push module, opened by name. */
    private static final String MESSAGE_LIST_ACTIVITY = "com.wellatro.news.ui.message.presentation.ui.MessageListActivity";
    /** The feedback screen of the settings, opened by name. */
    private static final String FEEDBACK_ACTIVITY = "com.wellatro.news.ui.settings.FeedbackMessageActivity";
    /** The group of the theme channels on the home screen. */
    private static final String THEME_GROUP_ID = "theme";
    /** The coin mall. */
    private static final String MALL_URL = "https://mall.wellatro.example/index.html";

    private final Activity activity;

    public NaviProfileActions(Activity activity) {
        this.activity = activity;
    }

    private void start(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    private void start(String screen) {
        activity.startActivity(new Intent().setClassName(activity, screen));
    }

    public void openHistory() {
        start(HistoryActivity.class);
    }

    public void openCollection() {
        start(FavoritesListActivity.class);
    }

    public void openDownloadManager() {
        start(DownloadManagerActivity.class);
    }

    public void openNotification() {
        start(MESSAGE_LIST_ACTIVITY);
    }

    public void openMessages() {
        start(MESSAGE_LIST_ACTIVITY);
    }

    public void openFollow() {
        MyFollowedActivity.launchActivity(activity, UserIdProvider.getUserId(), true);
    }

    public void manageWemedia() {
        new WeMediaApplyLauncher(activity).launchApply(NormalLoginPosition.MINE_WEMEDIA);
    }

    public void manageBlock() {
        BlockManagementActivity.launch(activity);
    }

    public void openTheme() {
        NavibarHomeActivity.launchToGroup(activity, THEME_GROUP_ID, null, false);
    }

    /** The wallet page at the row's link. */
    public void openWallet(String link) {
        openUrl(link, null);
    }

    public void openSettings() {
        SettingsActivity.launch(activity);
    }

    /** Opens the coin mall and closes the loading dialog the row showed. */
    public void showMall(Dialog loadingDialog) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        openUrl(MALL_URL, null);
    }

    public void openPurchase() {
        start(PurchaseRecordActivity.class);
    }

    public void openSpecialSelling(String link) {
        openUrl(link, null);
    }

    public void openFeedback() {
        start(FEEDBACK_ACTIVITY);
    }

    /** Asks for a newer version of the app, even inside the usual check interval. */
    public void checkVersionUpdate(AppUpdateManager.Callback callback) {
        new AppUpdateManager(activity, callback, true, false).checkForUpdate(true);
    }

    public void openUrl(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            YdWebViewActivity.launchActivity(activity, title, true, url);
        }
    }
}
