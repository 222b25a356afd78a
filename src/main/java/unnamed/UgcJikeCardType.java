/*
 * Handles UgcJikeCard through a private JikeCardType delegate, which supplies the same holder list
 * and channelFromId-based choice used for JikeCard.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.UgcJikeCard;

public class UgcJikeCardType extends BaseCardBinder<UgcJikeCard> {
    private JikeCardType delegate = new JikeCardType();

    @Override
    public Class<?> getCardClass() {
        return UgcJikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return delegate.getViewHolderClasses();
    }

    @Override
    public Class<?> getViewHolderClass(UgcJikeCard card) {
        return delegate.getViewHolderClass(card);
    }
}
