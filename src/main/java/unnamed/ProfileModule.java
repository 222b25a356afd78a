/*
 * Holds the Context and ProfileFeedParams it was built with and hands them out. It also supplies a
 * new CardFinder per call and RefreshData made from a profile passed in.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ProfileModule {
    private final ProfileFeedParams profile;
    private final Context context;

    public ProfileModule(Context context, ProfileFeedParams profile) {
        this.context = context;
        this.profile = profile;
    }

    public ProfileFeedParams getProfile() {
        return this.profile;
    }

    public Context getContext() {
        return this.context;
    }

    public CardFinder provideViewState() {
        return new CardFinder();
    }

    public RefreshData provideRefreshData(ProfileFeedParams profile) {
        // Uses the argument rather than the stored profile field, so the result follows whatever
        // profile the caller passes.
        return RefreshData.fromProfileTab(profile);
    }
}
