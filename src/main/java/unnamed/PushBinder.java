package unnamed;

import com.igexin.sdk.PushManager;

/**
 * Ties the push service to the signed-in user: the user id becomes the push alias, so pushes can
 * be sent to that user. Only while push is turned on.
 */
public final class PushBinder {

    private PushBinder() {
    }

    public static boolean isEnabled() {
        return PushManager.getInstance().isPushTurnedOn(AppContext.getContext());
    }

    public static void bindUserId(String userId) {
        PushManager.getInstance().bindAlias(AppContext.getContext(), userId);
    }
}
