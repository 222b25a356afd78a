/*
 * Maps Template3 data to TemplateViewHolder3. getViewHolderClass returns that holder for every
 * card; its parameter, named pgcMediaCard, is not read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateViewHolder3;
import com.wellatro.news.ui.newslist.data.template.Template3;

public class Template3CardMapper extends BaseCardBinder<Template3> {

    @Override
    public Class<?> getDataClass() {
        return Template3.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{TemplateViewHolder3.class};
    }

    @Override
    public Class<?> getViewHolderClass(Template3 pgcMediaCard) {
        return TemplateViewHolder3.class;
    }

}
