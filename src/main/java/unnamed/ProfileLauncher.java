package unnamed;

import android.content.Context;

/**
 * Module that opens a user's profile feed.
 */
public interface ProfileLauncher extends ShareTask {

    void launchProfileFeed(Context context, String profileId);
}
