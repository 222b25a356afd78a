/*
 * Pairs MusicItemCard data with MusicItemViewHolder; the per-card lookup ignores the card, so the
 * single listed holder is always chosen.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MusicItemViewHolder;
import com.wellatro.news.ui.newslist.data.MusicItemCard;

public class MusicItemCardDelegate extends BaseCardBinder<MusicItemCard> {
    @Override
    public Class<?> getDataClass() {
        return MusicItemCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{MusicItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MusicItemCard data) {
        return MusicItemViewHolder.class;
    }
}
