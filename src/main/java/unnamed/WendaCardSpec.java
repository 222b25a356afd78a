/*
 * Binds WendaCard to one of six registered holders, chosen by the card's displayType. Three are
 * WenDa holders and three are general news holders reused from the news cards.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaMultiImagePictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaMultiImagePictureViewHolder2;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.terra.DummyViewHolder;

public class WendaCardSpec extends BaseCardBinder<WendaCard> {

    @Override
    public Class<?> getCardClass() {
        return WendaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                NewsNoImageViewHolder.class,
                NewsSmallImageViewHolder.class,
                MultiImageNewsViewHolder.class,
                // 问答
                WenDaMultiImagePictureViewHolder.class,
                WenDaMultiImagePictureViewHolder2.class,
                WenDaCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(WendaCard card) {
        // 70 and 71 share WenDaCardViewHolder, and 72 and 73 pick the two multi-image WenDa
        // holders. 74 to 76 reuse the no-image, small-image and multi-image news holders. Any
        // other value returns DummyViewHolder. Example: displayType 75 gives
        // NewsSmallImageViewHolder.
        switch (card.displayType) {
            case 70:
            case 71:
                return WenDaCardViewHolder.class;
            case 72:
                return WenDaMultiImagePictureViewHolder.class;
            case 73:
                return WenDaMultiImagePictureViewHolder2.class;
            case 74:
                return NewsNoImageViewHolder.class;
            case 75:
                return NewsSmallImageViewHolder.class;
            case 76:
                return MultiImageNewsViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
