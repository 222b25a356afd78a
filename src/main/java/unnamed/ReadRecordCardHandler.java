/*
 * Tracks read or unread marks for content cards in a map shared by all instances, and reports each
 * mark change and each open with card 1045.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.HashMap;
import java.util.Map;

public class ReadRecordCardHandler extends BaseCardHandler {
@Override
public void onCardClick(Card card) {
// Opens via the base handler, then reports event 26; the card must be a ContentCard.
reportCardOpened((ContentCard) card);
}
public Card getCard(int index) {
return getCardAt(index);
}
public boolean isRead(ContentCard card) {
boolean result = false;
if (card != null) {
// An unseen id is stored as unread, so checking also fills the map.
if (readStates.containsKey(card.id)) {
result = readStates.get(card.id);
} else {
readStates.put(card.id, false);
}
}
return result;
}
public boolean markRead(ContentCard card) {
boolean result = false;
if (card != null) {
// Marking toggles: an unread card becomes read and sends 3183, a read one becomes unread and sends
// 3184. Any non-null card returns true; null returns false.
if (!isRead(card)) {
result = true;
}
readStates.put(card.id, result);
int eventId = result ? 3183 : 3184;
// Unlike the base field, the page enum falls back to 17 here.
int pageEnumId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 17;
new UserActionReporter.ActionBuilder(eventId)
.setPage(pageEnumId)
.setCard(1045)
.setDocId(card.id)
.setPageId(card.pageId)
.send();
result = true;
}
return result;
}
public void reportCardOpened(ContentCard card) {
super.onCardClick(card);
if (card != null) {
int pageEnumId = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 17;
new UserActionReporter.ActionBuilder(26)
.setPage(pageEnumId)
.setCard(1045)
.setDocId(card.id)
.setPageId(card.pageId)
.send();
}
}
/**
 * Static, so marks persist across handler instances for the process lifetime and are keyed by card
 * id only.
 */
private static final Map<String, Boolean> readStates = new HashMap<>();
}
