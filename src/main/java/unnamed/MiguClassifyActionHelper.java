package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Serves the rows of the Migu TV classify column: it knows the column's adapter, which holds the
 * selected row.
 */
public class MiguClassifyActionHelper implements ItemBinder<Card> {
    private MiguChannelClassifyAdapter adapter;

    public void setAdapter(MiguChannelClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    public MiguChannelClassifyAdapter getAdapter() {
        return adapter;
    }
}
