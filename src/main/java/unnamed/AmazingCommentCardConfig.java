/*
 * Declares that amazing-comment card data is rendered by one view holder class, which is also the
 * only holder it registers, whatever the card contains.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardViewHolder;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;

public class AmazingCommentCardConfig extends BaseCardBinder<AmazingCommentCard>{
    @Override
    public Class<?> getDataClass() {
        return AmazingCommentCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{AmazingCommentCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AmazingCommentCard card) {
        return AmazingCommentCardViewHolder.class;
    }
}
