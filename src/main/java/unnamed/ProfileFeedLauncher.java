/*
 * Opens the profile feed screen for a profile id through ProfileFeedActivityV2.launchActivity.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.profile.ProfileFeedActivityV2;

public class ProfileFeedLauncher implements ProfileLauncher {
    @Override
    public void launchProfileFeed(Context context, String profileId) {
        ProfileFeedActivityV2.launchActivity(context, profileId);
    }
}
