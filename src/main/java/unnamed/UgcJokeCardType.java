/*
 * Handles UgcJokeCard through a private JokeCardType delegate, so its holder list and displayType
 * mapping match those of JokeCard.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

public class UgcJokeCardType extends BaseCardBinder<UgcJokeCard> {
    private JokeCardType delegate = new JokeCardType();

    @Override
    public Class<?> getCardClass() {
        return UgcJokeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return delegate.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(UgcJokeCard card) {
        return delegate.getViewHolderClass(card);
    }
}
