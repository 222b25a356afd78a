/*
 * Chooses a small or large Migu TV view holder by displayType and otherwise returns
 * DummyViewHolder, which is not among the classes in getViewHolderClasses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.migutv.MiguTvLargeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.migutv.MiguTvSmallViewHolder;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.terra.DummyViewHolder;

public class MiguTvCardType extends BaseCardBinder<MiguTvCard> {
    @Override
    public Class<?> getCardClass() {
        return MiguTvCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[] {
                MiguTvSmallViewHolder.class,
                MiguTvLargeCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MiguTvCard card) {
        // 122 selects MiguTvSmallViewHolder and 121 selects MiguTvLargeCardViewHolder; any other
        // value, for example 120, gives DummyViewHolder.
        return card.displayType == 122 ? MiguTvSmallViewHolder.class :
                card.displayType == 121 ? MiguTvLargeCardViewHolder.class : DummyViewHolder.class;
    }
}
