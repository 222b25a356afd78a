/*
 * Handles the "wemedia_center" action without reading its request, which ActionFactory leaves
 * null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NavibarGroupActionHandler implements ActionHandler {

    private Context context;

    @Override
    public void handle(ActionRequest request) {
        // When the user's data holds the "g181" channel, opens the home page on that group. The
        // context is cast to Activity there, so bind must have supplied one.
        if (GlobalDataCache.getInstance().getUserData().getYidianhaoChannel("g181") != null) {
            NavibarHomeActivity.launchToGroup((Activity) context, "g181", "-994",
                    false, false, false);
        } else {
            // Otherwise opens the followed page for the current user ID.
            MyFollowedActivity.launchActivity(context, UserIdProvider.getUserId(), true);
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        this.context = context;
    }
}
