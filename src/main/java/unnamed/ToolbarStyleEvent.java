package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

import org.json.JSONObject;

/**
 * Asks the content toolbar of one activity (by its hash code) to take a style: 4 the blank
 * toolbar, others the toolbar for the card's source (cardJson), subscribable when canSubscribe.
 */
public class ToolbarStyleEvent implements IBaseEvent {
    public final int activityHash;
    public final int style;
    public final JSONObject cardJson;
    public final Card card;
    public final boolean canSubscribe;

    public ToolbarStyleEvent(int activityHash, int style, JSONObject cardJson, Card card, boolean canSubscribe) {
        this.activityHash = activityHash;
        this.style = style;
        this.cardJson = cardJson;
        this.card = card;
        this.canSubscribe = canSubscribe;
    }
}
