package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of channels the user has, and the cards the app holds in memory for a channel.
 */
public final class GroupRepository {
    private GroupRepository() {
    }

    /**
     * The group with this id or fromId; null when none.
     */
    public static Group getGroup(String idOrFromId) {
        return ChannelManager.getInstance().getGroup(idOrFromId);
    }

    /**
     * A copy of the cards the channel holds from position start on; empty when it holds none
     * there.
     */
    public static ArrayList<Card> loadCards(Channel channel, int start) {
        List<Card> held = channel != null && channel.newsList != null ? channel.newsList : new ArrayList<Card>();
        int from = Math.max(0, Math.min(start, held.size()));
        return new ArrayList<>(held.subList(from, held.size()));
    }
}
