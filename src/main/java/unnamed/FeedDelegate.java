package unnamed;

import com.wellatro.cleanmvp.IPresenter;

/**
 * A host of feed cards other than a card adapter: the cards reach its presenter through it.
 */
public interface FeedDelegate {
    IPresenter getPresenter();
}
