/*
 * Builds the followed list from the user's groups as one page of cards. Each request rebuilds the
 * whole list, a cached request included. The next page is always empty.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed list: one WeMediaCard per we-media channel the user follows in the user's groups,
 * each channel once. The list is one page; every call reads the groups again.
 */
public class FollowedListRepository implements RequestHandler<Card, CardRequest2, CardListResult2<Card>> {

    @Override
    public Observable<CardListResult2<Card>> fetchList(CardRequest2 request) {
        return Observable.just(new CardListResult2<>(followedCards(), false));
    }

    @Override
    public Observable<CardListResult2<Card>> fetchNextPage(CardRequest2 request) {
        // fetchList already returns every card, so nothing is left for a further page.
        return Observable.just(new CardListResult2<>(new ArrayList<Card>(), false));
    }

    @Override
    public Observable<CardListResult2<Card>> fetchCachedList(CardRequest2 request) {
        return fetchList(request);
    }

    private static List<Card> followedCards() {
        List<Card> cards = new ArrayList<>();
        // Holds the fromIds that already have a card. If a channel is in groups A and B, only the
        // card from the group met first is kept.
        List<String> seen = new ArrayList<>();
        for (Group group : GlobalDataCache.getInstance().getUserData().getUserGroups()) {
            for (Channel channel : group.channels) {
                // Channels that are not we-media are skipped and never added to seen.
                if (Channel.isWeMediaChannel(channel) && !seen.contains(channel.fromId)) {
                    seen.add(channel.fromId);
                    WeMediaCard card = new WeMediaCard();
                    card.mChannel = channel;
                    card.title = channel.name;
                    cards.add(card);
                }
            }
        }
        return cards;
    }
}
