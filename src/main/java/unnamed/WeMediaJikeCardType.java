/*
 * Handles WeMediaJikeCard through a private JikeCardType delegate, which gives it the JikeCard
 * holder list and its channelFromId-based choice.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJikeCard;

public class WeMediaJikeCardType extends BaseCardBinder<WeMediaJikeCard> {
    private JikeCardType delegate = new JikeCardType();

    @Override
    public Class<?> getCardClass() {
        return WeMediaJikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return delegate.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaJikeCard card) {
        return delegate.getViewHolderClass(card);
    }
}
