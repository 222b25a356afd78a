package unnamed;

/**
 * Injects the profile video feed page; returned by {@link ApiService#profileVideoFeedComponent}.
 */
public interface ProfileVideoFeedComponent {
    void inject(ProfileFeedFragment2 target);
}
