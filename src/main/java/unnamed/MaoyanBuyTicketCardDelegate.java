/*
 * Maps MaoyanBuyTicketCard data to MaoyanBuyTicketViewHolder for the card binder base class; the
 * per-card choice ignores its argument, so every such card uses that one holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MaoyanBuyTicketViewHolder;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;

public class MaoyanBuyTicketCardDelegate extends BaseCardBinder<MaoyanBuyTicketCard> {
    @Override
    public Class<?> getDataClass() {
        return MaoyanBuyTicketCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{MaoyanBuyTicketViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MaoyanBuyTicketCard data) {
        return MaoyanBuyTicketViewHolder.class;
    }
}
