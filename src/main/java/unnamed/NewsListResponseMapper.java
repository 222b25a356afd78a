package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Turns a channel news-list answer into a CardList: the parsed response, its cards and whether
 * more pages follow.
 */
public class NewsListResponseMapper {
    private final FetchNewsListResponseParser parser;

    public NewsListResponseMapper(FetchNewsListResponseParser parser) {
        this.parser = parser;
    }

    /**
     * A reply the parser refuses fails the stream: its runtime exception passes through, a
     * checked one is wrapped.
     */
    public CardList map(JSONObject json) {
        FetchNewsListResponse response;
        try {
            response = parser.parse(json);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        CardList cardList = new CardList();
        cardList.response = response;
        cardList.loaded = response.hasMore;
        cardList.cards = new ArrayList<>(response.cards);
        return cardList;
    }
}
