package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * The "jifen_center" action (points center): opens the profile tab, where the points and the
 * daily check-in show. It takes no parameters.
 */
public class JifenCenterAction implements ActionHandler {

    private Context context;

    @Override
    public void handle(ActionRequest request) {
        if (context instanceof Activity) {
            NavibarHomeActivity.launchToTab((Activity) context, BottomTabType.PROFILE);
        }
    }

    @Override
    public void bind(RefreshData data, Context context) {
        this.context = context;
    }
}
