package unnamed;

public class ProfileFeedParams {
}
