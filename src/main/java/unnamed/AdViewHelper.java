package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts an ad card at the top of a card list.
 */
public final class AdViewHelper {
    private AdViewHelper() {
    }

    /**
     * The list's card adapter shows the ad first, before the cards it shows; a list without a card
     * adapter, or one already showing the ad, is left as it is.
     */
    public static void attach(View listView, AdvertisementCard ad) {
        Object adapter = null;
        if (listView instanceof RecyclerView) {
            adapter = ((RecyclerView) listView).getAdapter();
        } else if (listView instanceof AbsListView) {
            Adapter listAdapter = ((AbsListView) listView).getAdapter();
            adapter = listAdapter;
        }
        if (ad == null || !(adapter instanceof NewsAdapter)) {
            return;
        }
        NewsAdapter newsAdapter = (NewsAdapter) adapter;
        List<Card> cards = new ArrayList<>();
        cards.add(ad);
        for (int i = 0; i < newsAdapter.getCount(); i++) {
            Object item = newsAdapter.getItem(i);
            if (item == ad) {
                return;
            }
            if (item instanceof Card) {
                cards.add((Card) item);
            }
        }
        newsAdapter.setData(cards, false);
    }
}
