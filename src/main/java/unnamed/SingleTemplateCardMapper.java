/*
 * Binds SingleTemplate data to a single view holder: getViewHolderClasses lists it as the only
 * holder, and getViewHolderClass returns it for every template without looking at the template's
 * content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.SingleTemplateCardViewHolder;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;

/**
 * Every SingleTemplate card gets SingleTemplateCardViewHolder.
 */
public class SingleTemplateCardMapper extends BaseCardBinder<SingleTemplate> {

    @Override
    public Class<?> getDataClass() {
        return SingleTemplate.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SingleTemplateCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(SingleTemplate template) {
        return SingleTemplateCardViewHolder.class;
    }
}
