/*
 * Maps Template3001 card data to its view. getDataClass names the data type and
 * getViewHolderClasses lists the single holder. getViewHolderClass returns that holder whatever
 * the card holds.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.Template3001CardViewHolder;
import com.wellatro.news.ui.newslist.data.Template3001;

/**
 * Every Template3001 card gets Template3001CardViewHolder.
 */
public class Template3001CardMapper extends BaseCardBinder<Template3001> {

    @Override
    public Class<?> getDataClass() {
        return Template3001.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{Template3001CardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(Template3001 template) {
        return Template3001CardViewHolder.class;
    }
}
