/*
 * Picks one of three subscription holders for a ChannelSubscribeCard based on its numeric type
 * field. Keyword and ad-style subscription cards have dedicated holders, and the channel subscribe
 * holder covers everything else. The declared holder list contains exactly these three classes.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeAdCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelSubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.channel.KeywordSubscribeCardViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

public class ChannelSubscribeCardMapper extends BaseCardBinder<ChannelSubscribeCard> {

    @Override
    public Class<?> getDataClass() {
        return ChannelSubscribeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                ChannelSubscribeCardViewHolder.class,
                KeywordSubscribeCardViewHolder.class,
                ChannelSubscribeAdCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChannelSubscribeCard keywordRecommendCard) {
        Class<?> viewHolderClass;
        // Value 62 selects the keyword layout and 63 the ad layout. Value 61 is listed only to
        // document it, because it shares the default branch; for example, a type of 0 or 99 also
        // gets ChannelSubscribeCardViewHolder.
        switch (keywordRecommendCard.type) {
            case 62:
                viewHolderClass = KeywordSubscribeCardViewHolder.class;
                break;
            case 63:
                viewHolderClass = ChannelSubscribeAdCardViewHolder.class;
                break;
            case 61:
            default:
                viewHolderClass = ChannelSubscribeCardViewHolder.class;
                break;
        }
        return viewHolderClass;
    }

}
