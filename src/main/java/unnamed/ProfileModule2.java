/*
 * Holds one profile's feed settings, bundling the constructor arguments into a single
 * ProfileFeedParams built once and keeping the tab name beside it. The getters return those stored
 * values unchanged.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ProfileModule2 {
    private final ProfileFeedParams profile;
    private final String tabName;

    public ProfileModule2(String userId, String tabName, boolean canFollow, String tabDocId, String viewFrom, Context context) {
        profile = new ProfileFeedParams(userId, tabName, canFollow, tabDocId, viewFrom, context);
        this.tabName = tabName;
    }

    public ProfileFeedParams getProfile() {
        return profile;
    }

    public String getTabName() {
        return tabName;
    }

    public Context getContext() {
        return profile.context;
    }

    /**
     * Converts the argument passed in, not the profile stored in this module.
     */
    public RefreshData toRefreshData(ProfileFeedParams profile) {
        return RefreshData.fromProfileTab(profile);
    }
}
