/*
 * Chooses between two album layouts for a XiMaFMAlbumCard based on displayType. A single exact
 * value selects the single-picture holder, and all other values use the standard album holder.
 * Both classes are in the declared holder list.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMAlbumSinglePicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMAlbumViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

public class XiMaFMAlbumCardMapper extends BaseCardBinder<XiMaFMAlbumCard> {
    @Override
    public Class<?> getDataClass() {
        return XiMaFMAlbumCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                XiMaFMAlbumViewHolder.class,
                XiMaFMAlbumSinglePicViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(XiMaFMAlbumCard xiMaFMAlbumCard) {
        Class<?> viewHolderClass;
        // For example, displayType 240 gives XiMaFMAlbumSinglePicViewHolder, while 241 or 0 gives
        // XiMaFMAlbumViewHolder.
        switch (xiMaFMAlbumCard.displayType) {
            case 240:
                viewHolderClass = XiMaFMAlbumSinglePicViewHolder.class;
                break;
            default:
                viewHolderClass = XiMaFMAlbumViewHolder.class;
                break;
        }
        return viewHolderClass;
    }
}
