/*
 * Maps FunctionCard to one of six view holders by its display type; getViewHolderClasses lists
 * exactly the six classes getViewHolderClass can return. The card must be non-null, since its
 * displayType is read without a check.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBannerViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBigViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionRichBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionRichSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionSmallViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionTalkViewHolder;
import com.wellatro.news.ui.newslist.data.FunctionCard;

public class FunctionCardDelegate extends BaseCardBinder<FunctionCard> {
    @Override
    public Class<?> getCardClass() {
        return FunctionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                FunctionSmallViewHolder.class,
                FunctionRichBigImageViewHolder.class,
                FunctionRichSmallImageViewHolder.class,
                FunctionBannerViewHolder.class,
                FunctionBigViewHolder.class,
                FunctionTalkViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(FunctionCard card) {
        // Display types 14, 15, 19, 18 and 20 select the rich big image, small, rich small image,
        // banner and talk holders in that order; any other value, for example 16, gets the big
        // holder.
        switch (card.displayType){
            case 14:
                return FunctionRichBigImageViewHolder.class;
            case 15:
                return FunctionSmallViewHolder.class;
            case 19:
                return FunctionRichSmallImageViewHolder.class;
            case 18:
                return FunctionBannerViewHolder.class;
            case 20:
                return FunctionTalkViewHolder.class;
            default:
                return FunctionBigViewHolder.class;
        }
    }
}
