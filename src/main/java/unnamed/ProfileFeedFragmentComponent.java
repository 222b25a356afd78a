/*
 * Declares the single injection entry point that fills a ProfileFeedFragment2's dependencies.
 */
package unnamed;

public interface ProfileFeedFragmentComponent {
    void inject(ProfileFeedFragment2 fragment);
}
