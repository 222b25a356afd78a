/*
 * Opens the wallet web page named by the profile line "wallet"; handle ignores the request
 * payload. Nothing happens when that line or its link is missing. A guest is sent through the
 * normal login flow, and the page opens only after a login result while the host Activity is not
 * finishing. A signed-in user gets the page directly, followed by an action report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Declared with the raw ActionHandler type, so it accepts a request of any payload type.
 */
public class WalletAction implements ActionHandler {

    private Context context;

    @Override
    public void handle(ActionRequest request) {
        NaviProfileLineData walletData = ProfileLineManager.getInstance().findLine("wallet");
        if(walletData != null && !TextUtils.isEmpty(walletData.getLink())) {
            // Made final so the login callback can capture it.
            final String link = walletData.getLink();
            if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                ModuleRegistry.get(AccountManager.class).launchNormalLoginWithListener(context, new ActivityResultHandler() {
                    @Override
                    public void onResult(Intent intent) {
                        // By the time login returns, the host may be finishing; in that case, or
                        // if the context is not an Activity, the page is not opened.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            RichmanRaceWebActivity.launch(context, link);
                        }
                    }

                    // Dismissing the login leaves the page unopened.
                    @Override
                    public void onDismiss() {

                    }
                }, 1, NormalLoginPosition.RICH_MAN_RACE);
            } else {
                RichmanRaceWebActivity.launch(context, link);
                // Only the signed-in path sends this report.
                new UserActionReporter.ActionBuilder(3001)
                        .setPage(105)
                        .send();
            }
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

}
