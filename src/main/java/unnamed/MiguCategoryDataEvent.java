package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;

import java.util.List;

import com.wellatro.news.data.card.Card;

/**
 * Posted when a Migu TV channel list has loaded: its cards and the channel it came from.
 */
public class MiguCategoryDataEvent implements IBaseEvent {
    public final List<Card> cards;
    private Channel channel;

    public MiguCategoryDataEvent(List<Card> cards) {
        this.cards = cards;
    }

    public MiguCategoryDataEvent withChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public Channel getChannel() {
        return channel;
    }
}
