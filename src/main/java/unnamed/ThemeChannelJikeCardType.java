/*
 * Handles ThemeChannelJikeCard by delegating both holder methods to a private JikeCardType, so
 * these cards follow the plain JikeCard channelFromId rule and holder list.
 */
package unnamed;

import com.wellatro.news.ui.themechannel.data.ThemeChannelJikeCard;

public class ThemeChannelJikeCardType extends BaseCardBinder<ThemeChannelJikeCard> {
    private JikeCardType delegate = new JikeCardType();

    @Override
    public Class<?> getCardClass() {
        return ThemeChannelJikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return delegate.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelJikeCard card) {
        return delegate.getViewHolderClass(card);
    }
}
