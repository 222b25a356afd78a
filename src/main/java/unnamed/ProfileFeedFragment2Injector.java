/*
 * Declares one method that takes a ProfileFeedFragment2 and returns nothing.
 */
package unnamed;

public interface ProfileFeedFragment2Injector {
    void accept(ProfileFeedFragment2 fragment2);
}
