package unnamed;

import android.content.Context;

/**
 * What a profile feed shows: whose profile (profileId, also the userId the feed loads for), which
 * tab, whether it is the user's own profile, and the channel it was opened from.
 */
public class ProfileFeedParams {
    public final String profileId;
    public final String userId;
    public final String profileTab;
    public final boolean isMyProfile;
    public final String channelId;
    public final String channelFromId;
    public final Context context;

    public ProfileFeedParams(String profileId, String profileTab, boolean isMyProfile, String channelId,
                             String channelFromId, Context context) {
        this.profileId = profileId;
        this.userId = profileId;
        this.profileTab = profileTab;
        this.isMyProfile = isMyProfile;
        this.channelId = channelId;
        this.channelFromId = channelFromId;
        this.context = context;
    }
}
