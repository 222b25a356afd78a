/*
 * Single-method callback that is passed a ProfileFeedFragment through onCardView.
 */
package unnamed;

public interface CardViewListener {

    void onCardView(ProfileFeedFragment fragment);

}
