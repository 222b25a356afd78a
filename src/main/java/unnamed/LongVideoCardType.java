/*
 * Maps a LongVideoCard to one of three long-video view holders by displayType; all three are
 * listed in getViewHolderClasses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.longvideo.LongVideoMovieViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.longvideo.LongVideoShowViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.longvideo.LongVideoTeleplayViewHolder;
import com.wellatro.news.ui.newslist.data.LongVideoCard;

public class LongVideoCardType extends BaseCardBinder<LongVideoCard> {
    @Override
    public Class<?> getDataClass() {
        return LongVideoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                LongVideoMovieViewHolder.class,
                LongVideoTeleplayViewHolder.class,
                LongVideoShowViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(LongVideoCard card) {
        // targetClass starts as null, and only 660, 661 and 662 replace it. Any other displayType,
        // for instance 0, therefore returns null.
        Class<?> targetClass = null;
        switch (card.displayType) {
            case 660:
                targetClass = LongVideoMovieViewHolder.class;
                break;
            case 661:
                targetClass = LongVideoTeleplayViewHolder.class;
                break;
            case 662:
                targetClass = LongVideoShowViewHolder.class;
                break;
        }
        return targetClass;
    }
}
