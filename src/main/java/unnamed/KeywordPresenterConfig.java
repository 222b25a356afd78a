package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

/**
 * What a keyword channel page's components are built from: the page's context and its keyword.
 */
public class KeywordPresenterConfig {
    private final Context context;
    private final KeywordData keywordData;

    public KeywordPresenterConfig(Context context, KeywordData keywordData) {
        this.context = context;
        this.keywordData = keywordData;
    }

    public Context provideContext() {
        return context;
    }

    public KeywordData provideKeywordData() {
        return keywordData;
    }
}
