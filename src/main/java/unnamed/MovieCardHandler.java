/*
 * Opens a MaoyanMovieCard's film page or one of its bottom button links in the web view, reporting
 * each open as event 2502 on page 38 with card 140.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.MaoyanButton;
import com.wellatro.news.ui.newslist.data.MaoyanMovieCard;

public class MovieCardHandler extends BaseCardHandler {
/**
 * Replaces the base web opening; the card must be a MaoyanMovieCard.
 */
@Override
public void openWebUrl(Card card) {
openMovie((MaoyanMovieCard) card);
}
public void openMovie(MaoyanMovieCard card) {
// No film url means no page and no report.
if (!TextUtils.isEmpty(card.getFilmUrl())) {
HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
.url(card.getFilmUrl())
.toolbarType("top"));
new UserActionReporter.ActionBuilder(2502)
.setPage(38)
.setActionId("Details")
.setCard(140)
.send();
}
}
public void openMovieButton(MaoyanMovieCard card, int button) {
// The index must be below the button count, e.g. index 2 with two buttons returns; the report uses
// that button's buttonId as the action id.
if (card.getBottomButtons() == null || card.getBottomButtons().size() < button + 1) {
return;
}
HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(context)
.url(((MaoyanButton) card.getBottomButtons().get(button)).link)
.toolbarType("top"));
new UserActionReporter.ActionBuilder(2502)
.setPage(38)
.setActionId(((MaoyanButton) card.getBottomButtons().get(button)).buttonId)
.setCard(140)
.send();
}
}
