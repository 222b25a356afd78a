package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

/**
 * Base of the presenters of a vertical: the page's context and the vertical it shows.
 */
public class BaseVerticalPresenter {
    protected final Context context;
    protected final VerticalData data;

    public BaseVerticalPresenter(Context context, VerticalData data) {
        this.context = context;
        this.data = data;
    }
}
