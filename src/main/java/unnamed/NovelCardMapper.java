/*
 * Chooses between two novel-card holders by displayType, and declares both as the binder's holder
 * set.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NovelCardNormalViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NovelCardTuiJianYuViewHolder;
import com.wellatro.news.ui.newslist.data.NovelCard;

public class NovelCardMapper extends BaseCardBinder<NovelCard> {
    @Override
    public Class<?> getCardClass() {
        return NovelCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {NovelCardNormalViewHolder.class, NovelCardTuiJianYuViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NovelCard card) {
        final Class<?> holderClass;
        // Only 640 selects the TuiJianYu holder. 641 and every other value, including 0 or
        // negative numbers, take the normal holder, so the 641 case and the default give the same
        // result.
        switch (card.displayType) {
            case 641:
                holderClass = NovelCardNormalViewHolder.class;
                break;
            case 640:
                holderClass = NovelCardTuiJianYuViewHolder.class;
                break;
            default:
                holderClass = NovelCardNormalViewHolder.class;
                break;
        }
        return holderClass;
    }
}
