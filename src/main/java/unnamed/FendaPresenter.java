package unnamed;

import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.FendaCard;

/**
 * Routes FendaCard clicks: a list click goes to the base handler's openCard, while opening from a
 * detail page starts the in-app web view activity. Both overrides cast the incoming Card to
 * FendaCard.
 */
public class FendaPresenter extends BaseCardHandler {

    @Override
    public void openCard(Card card) {
        openFendaCard((FendaCard) card);
    }

    @Override
    public void openCardFromDetail(Card card) {
        openFendaWeb((FendaCard) card);
    }

    public void openFendaWeb(FendaCard fenda) {
        // A null card or an empty URL does nothing. Otherwise a sticky card marks its stickied doc
        // id as visited, and any other card marks its own id.
        if (fenda == null || StringUtils.isEmpty(fenda.url)) {
            return;
        }
        AnalyticsTracker.trackEvent(null, "fenda", "click");
        if (fenda != null && fenda.isSticky()) {
            GlobalDataCache.getInstance().markDocVisited(fenda.getStickiedDocId(), null);
        } else {
            GlobalDataCache.getInstance().markDocVisited(fenda.id, null);
        }
        // The web view receives the card, its URL, impression id and log meta, a top toolbar, and
        // a title read from resources.
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        String title = context.getResources().getString(R.string.fenda_title);
        intent.putExtra("card", fenda);
        intent.putExtra("url", fenda.url);
        intent.putExtra("webview_toolbar_type", "top");
        intent.putExtra("impid", fenda.impId);
        intent.putExtra("title", title);
        intent.putExtra("logmeta", fenda.log_meta);
        context.startActivity(intent);
    }

    public void openFendaCard(FendaCard fenda) {
        super.openCard(fenda);
    }
}
