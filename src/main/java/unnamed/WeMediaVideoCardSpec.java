/*
 * Binds WeMeidaVideoCard by delegating both the holder list and the per-card holder choice to a
 * VideoLiveCardBinder held by each spec instance.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;

public class WeMediaVideoCardSpec extends BaseCardBinder<WeMeidaVideoCard> {

    private final VideoLiveCardBinder delegate = new VideoLiveCardBinder();

    @Override
    public Class<?> getCardClass() {
        return WeMeidaVideoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return delegate.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(WeMeidaVideoCard card) {
        return this.delegate.getViewHolderClass(card);
    }
}
