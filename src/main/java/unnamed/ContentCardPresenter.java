/*
 * Content-card handler that adds nothing to BaseCardHandler except a factory and two constructors.
 * One constructor leaves the adapter, context and refresh data for later, and the other passes
 * them to the base class.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ContentCardPresenter<Card extends ContentCard> extends BaseCardHandler<Card> {

    public static ContentCardPresenter create() {
        return new ContentCardPresenter<>();
    }

    public ContentCardPresenter() {
    }

    public ContentCardPresenter(NewsAdapter adapter, Context context, RefreshData refreshData) {
        super(adapter, context, refreshData);
    }
}
