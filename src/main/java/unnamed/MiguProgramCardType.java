/*
 * Pairs MiguProgramCard with MiguProgramViewHolder, its only declared holder, which
 * getViewHolderClass returns for every card without inspecting it.
 */
package unnamed;

import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramViewHolder;

public class MiguProgramCardType extends BaseCardBinder<MiguProgramCard> {
    @Override
    public Class<?> getCardClass() {
        return MiguProgramCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[] {
                MiguProgramViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(MiguProgramCard card) {
        return MiguProgramViewHolder.class;
    }
}
