/*
 * Binds WeMediaJokeCard using JokeCardType's holders plus a dedicated one. The dedicated holder is
 * chosen when the card's channelId resolves to a Yidianhao channel; other cards get the delegate's
 * choice.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaJokeCardViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;

import java.util.Arrays;

public class WeMediaJokeCardSpec extends BaseCardBinder<WeMediaJokeCard> {
    private JokeCardType delegate = new JokeCardType();

    @Override
    public Class<?> getCardClass() {
        return WeMediaJokeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        // Appends WeMediaJokeCardViewHolder after the delegate's holders in a copy one slot
        // longer. The local int named delegate holds the old length, so three holders become four,
        // with the new one at index 3.
        Class<?>[] holderClasses = delegate.getViewHolderClasses();
        int delegate = holderClasses.length;
        Class<?>[] result = Arrays.copyOf(holderClasses, delegate + 1);
        result[delegate] = WeMediaJokeCardViewHolder.class;
        return result;
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaJokeCard card) {
        return Channel.isYidianhaoChannel(ChannelManager.getInstance().findChannel(card.channelId))
                ? WeMediaJokeCardViewHolder.class
                : delegate.getViewHolderClass(card);
    }
}
