/*
 * Opens a user's profile feed activity from a card action. bind stores the context, and handle
 * launches the feed for the payload's userId with that context, so bind must come first. A null
 * request is ignored.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ProfileFeedAction implements ActionHandler<ProfileFeedAction.ProfileData> {

    private Context context;

    @Override
    public void handle(ActionRequest<ProfileData> request) {
        if (request != null) {
            ProfileData data = request.getData();

            String targetId = data.userId;
            String targetName = data.title;
            ProfileFeedActivityV2.launchActivity(context, targetId);
        }
    }

    @Override
    public void bind(RefreshData refreshData, Context context) {
        this.context = context;
    }

    public static class ProfileData implements ActionData {
        public String userId;
        public String title;
    }
}
