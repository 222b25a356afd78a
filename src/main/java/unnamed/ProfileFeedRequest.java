package unnamed;

/**
 * A page of a profile's feed: whose profile and which of its tabs.
 */
public class ProfileFeedRequest extends CardListRequest {
    public final String profileId;
    public final String profileTab;

    public ProfileFeedRequest(ProfileFeedParams params) {
        super(null, null, null);
        this.profileId = params.profileId;
        this.profileTab = params.profileTab;
    }
}
