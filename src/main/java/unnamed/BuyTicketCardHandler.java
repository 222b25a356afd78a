/*
 * Opens ticket pages for a MaoyanBuyTicketCard, both for the card as a whole and for one of its
 * bottom buttons, and reports each open as event 2502 with page 38 and card 141.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MaoyanButton;
import com.wellatro.news.ui.newslist.data.MaoyanBuyTicketCard;

public class BuyTicketCardHandler extends BaseCardHandler {
/**
 * Replaces the base web opening; the card must be a MaoyanBuyTicketCard.
 */
@Override
public void openWebUrl(final Card card) {
openBuyTicket((MaoyanBuyTicketCard) card);
}
public void openBuyTicket(final MaoyanBuyTicketCard card) {
String url = card.url;
if (TextUtils.isEmpty(url)) {
// With no card url, the first bottom button's link is used; if that is also empty, or there are no
// buttons, nothing opens and nothing is reported.
if (card.getBottomButtons() == null || card.getBottomButtons().size() == 0) {
return;
} else {
url = ((MaoyanButton) card.getBottomButtons().get(0)).link;
if (TextUtils.isEmpty(url))
return;
}
}
HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
.url(url)
.toolbarType("top"));
new UserActionReporter.ActionBuilder(2502)
.setPage(38)
.setActionId("Details")
.setCard(141)
.send();
}
public void openBuyTicketButton(final MaoyanBuyTicketCard card, int button) {
// The index must be below the button count: with 2 buttons, 1 opens the second one and 2 returns.
if (card.getBottomButtons() == null || card.getBottomButtons().size() < button + 1) {
return;
}
HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
.url(((MaoyanButton) card.getBottomButtons().get(button)).link)
.toolbarType("top"));
new UserActionReporter.ActionBuilder(2502)
.setPage(38)
.setActionId(((MaoyanButton) card.getBottomButtons().get(button)).buttonId)
.setCard(141)
.send();
}
}
