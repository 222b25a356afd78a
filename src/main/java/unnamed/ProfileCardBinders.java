package unnamed;

import java.util.List;

/**
 * The binders of the profile cards (CardFactory4), by class name. A binder whose class is not in the
 * app is left out.
 */
public final class ProfileCardBinders {
    private static final String[] BINDERS = {
            "unnamed.ProfileCommentItemType",
            "unnamed.ProfileJikeCardBinder",
            "unnamed.ProfileJokeCardBinder",
            "unnamed.ProfileNewsCardBinder",
            "unnamed.ProfilePictureGalleryCardBinder",
            "unnamed.ProfileVideoLiveCardBinder",
            "unnamed.WemediaProfileGalleryCardBinder"
    };

    private ProfileCardBinders() {
    }

    public static List<Object> getBinders() {
        return FeedCardBinders.instantiate(BINDERS);
    }
}
