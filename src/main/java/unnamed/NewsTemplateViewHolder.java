package unnamed;

import android.view.View;

import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;

/**
 * A related-news row of a 300x template: the news row's title, source and dividers, then the
 * template's own views (bindTemplate).
 */
public abstract class NewsTemplateViewHolder extends NewsCardViewHolder {

    public NewsTemplateViewHolder(View view) {
        super(view);
    }

    @Override
    void bindExtra() {
        if (card instanceof Template3XBaseInfo) {
            bindTemplate((Template3XBaseInfo) card);
        }
    }

    protected abstract void bindTemplate(Template3XBaseInfo template);
}
