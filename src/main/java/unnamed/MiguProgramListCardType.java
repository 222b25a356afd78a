/*
 * A binder entry that ties the MiguProgramListCard class to one view holder class, which is how a
 * list built on BaseCardBinder entries chooses the holder for these cards.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.migutv.MiguProgramListCardViewHolder;
import com.wellatro.news.ui.migu.MiguProgramListCard;

/**
 * Every MiguProgramListCard gets MiguProgramListCardViewHolder.
 */
public class MiguProgramListCardType extends BaseCardBinder<MiguProgramListCard> {
    @Override
    public Class<?> getCardClass() {
        return MiguProgramListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                MiguProgramListCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MiguProgramListCard card) {
        // The card passed in is ignored, because every card of this class uses the same holder.
        return MiguProgramListCardViewHolder.class;
    }
}
