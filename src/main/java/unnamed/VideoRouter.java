package unnamed;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/** Opens where a video card comes from: its source, or the profile of the user who posted it. */
public interface VideoRouter {

    /** The user tapped the card's source. */
    void onSourceClick(BaseVideoLiveCard card);

    /** Opens the profile of the user who posted the card. */
    void openUgcProfile(BaseVideoLiveCard card);

    /** Opens the card's source profile: the same as a tap on the source. */
    default void openProfile(BaseVideoLiveCard card) {
        onSourceClick(card);
    }
}
