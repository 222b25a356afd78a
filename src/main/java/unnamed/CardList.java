/*
 * Page of feed cards backed by a fetched news-list response. Items come straight from response,
 * code and offset are fixed at 0, and isEmpty always reports false.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class CardList implements PagedList<Card> {

    public FetchNewsListResponse response;
    public boolean loaded;

    public List<Card> cards = new ArrayList<>(1);

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public List<Card> getItems() {
        // response must be assigned before this is called; the cards field is not consulted here.
        return response.getItems();
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
