package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

/**
 * What a vertical page's components are built from: the page's context and the vertical.
 */
public class VerticalPresenterModule {
    private final Context context;
    private final VerticalData data;

    public VerticalPresenterModule(Context context, VerticalData data) {
        this.context = context;
        this.data = data;
    }

    public Context provideContext() {
        return context;
    }

    public VerticalData provideVerticalData() {
        return data;
    }
}
