package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for the immersive video list: the card it opened from, the cards already known
 * (priority cards first), the channel they belong to and the parameters of the next page.
 */
public class VideoCardRequest extends CardListRequest {
    public Card card;
    public final List<Card> cardList = new ArrayList<>();
    public List<Card> priorityCards;
    public boolean useLocalCards;
    public String actionSrc;
    public String channelId;
    public String channelFromId;
    public String groupId;
    public RelatedRequestParams queryParam;

    public VideoCardRequest(List<Card> cards, List<Card> extraCards, RelatedRequestParams params) {
        super(cards, extraCards, params);
    }
}
