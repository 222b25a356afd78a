package unnamed;

import android.app.Activity;

/**
 * Names the user to follow, unfollow or look up; as a module it carries the page that asks.
 */
public class FollowRequest {
    public final String userId;
    public final Activity activity;

    public FollowRequest(String userId) {
        this.userId = userId;
        this.activity = null;
    }

    public FollowRequest(Activity activity) {
        this.userId = null;
        this.activity = activity;
    }
}
