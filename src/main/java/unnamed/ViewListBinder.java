package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps on a card list's view the cards it is about to show, for the code that reaches the list
 * only through its view.
 */
public final class ViewListBinder {
    private ViewListBinder() {
    }

    public static void bind(View listView, List<Card> cards) {
        if (listView != null) {
            listView.setTag(R.id.list_view_cards, cards != null ? new ArrayList<>(cards) : new ArrayList<Card>());
        }
    }
}
