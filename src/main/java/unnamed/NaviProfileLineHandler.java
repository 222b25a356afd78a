/*
 * Handles a tap on one profile line. It records the line in BookShelfPrefs, clears the line's new
 * badge in ProfileLineManager and on the line data, opens the screen for the line's type through
 * NaviProfileActions, and sends a click report. The context must be an Activity, because onClick
 * casts it without checking. updateNewIcon shows or hides a badge view from the line's current
 * flag, so calling it after onClick hides the badge.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class NaviProfileLineHandler {
    private final NaviProfileLineData lineData;
    private final Context context;
    /**
     * Created on the first mall tap, shown before showMall is called, and reused on later mall
     * taps through the same handler.
     */
    private Dialog loadingDialog;

    public NaviProfileLineHandler(NaviProfileLineData lineData, Context context) {
        this.lineData = lineData;
        this.context = context;
    }

    public void onClick() {
        NaviProfileActions actions = new NaviProfileActions((Activity) context);
        BookShelfPrefs.getInstance().recordLine(lineData.getName(), lineData.getLink());
        ProfileLineManager.getInstance().setNewIcon(lineData.getType(), false);
        // An unknown type opens nothing, but the line is still recorded, its badge cleared and the
        // click reported. The wallet, special_selling and url types also pass the line's link.
        switch (lineData.getType()) {
            case "history": {
                actions.openHistory();
                break;
            }
            case "collection": {
                actions.openCollection();
                break;
            }
            case "download_manager": {
                actions.openDownloadManager();
                break;
            }
            case "notification": {
                actions.openNotification();
                break;
            }
            case "follow": {
                actions.openFollow();
                break;
            }
            case "manage_wemedia": {
                actions.manageWemedia();
                break;
            }
            case "manage_block": {
                actions.manageBlock();
                break;
            }
            case "theme": {
                actions.openTheme();
                break;
            }
            case "wallet": {
                actions.openWallet(lineData.getLink());
                break;
            }
            case "settings": {
                actions.openSettings();
                break;
            }
            case "mall": {
                if (loadingDialog == null) {
                    loadingDialog = new YdLoadingDialog(context);
                }
                loadingDialog.show();
                actions.showMall(loadingDialog);
                break;
            }
            case "purchase": {
                actions.openPurchase();
                break;
            }
            case "special_selling": {
                actions.openSpecialSelling(lineData.getLink());
                break;
            }
            case "feedback": {
                actions.openFeedback();
                break;
            }
            case "version_update": {
                actions.checkVersionUpdate(null);
                break;
            }
            case "url":{
                // A link that GameListUrlChecker accepts posts a LoginStateEvent carrying null
                // instead of opening a page. Any other link is opened with the line's name.
                if(GameListUrlChecker.isGameListUrl(lineData.getLink())){
                    EventBus.getDefault().post(new LoginStateEvent(null));
                }else{
                    actions.openUrl(lineData.getLink(),lineData.getName());
                }
                break;
            }
            default:
                break;
        }
        // The badge flag is cleared after the action, so the next updateNewIcon hides the badge.
        // The report uses the line name as its action id.
        lineData.setShowNewIcon(false);
        new UserActionReporter.ActionBuilder(2502).
                setPage(136).
                setCard(839).
                setActionId(lineData.getName()).send();
    }

    public void updateNewIcon(View newIcon) {
        // A null view is ignored.
        if (newIcon != null) {
            boolean showNewIcon = lineData.getShowNewIcon();
            newIcon.setVisibility(showNewIcon ? View.VISIBLE : View.GONE);
        }
    }


}
