/*
 * Maps Template2 data to TemplateViewHolder2. getViewHolderClass returns that holder for every
 * card; its parameter, named pgcMediaCard, is not read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateViewHolder2;
import com.wellatro.news.ui.newslist.data.template.Template2;

public class Template2CardMapper extends BaseCardBinder<Template2> {

    @Override
    public Class<?> getDataClass() {
        return Template2.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{TemplateViewHolder2.class};
    }

    @Override
    public Class<?> getViewHolderClass(Template2 pgcMediaCard) {
        return TemplateViewHolder2.class;
    }

}
