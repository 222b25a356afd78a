/*
 * Picks the view holder of a Template3002And3003 card from its template field.
 * getViewHolderClasses lists the two real holders.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.Template3002CardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.Template3003CardViewHolder;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.terra.DummyViewHolder;

/**
 * Templates 3002 and 3003 by their template id; 3004, which the related list shows with no row
 * either, gets DummyViewHolder.
 */
public class Template3002And3003CardMapper extends BaseCardBinder<Template3002And3003> {

    @Override
    public Class<?> getDataClass() {
        return Template3002And3003.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{Template3002CardViewHolder.class, Template3003CardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(Template3002And3003 template) {
        // Template 3002 gives Template3002CardViewHolder and 3003 gives
        // Template3003CardViewHolder. Any other value, 3004 included, falls to DummyViewHolder,
        // which getViewHolderClasses does not list.
        return template.template == 3002 ? Template3002CardViewHolder.class
                : template.template == 3003 ? Template3003CardViewHolder.class : DummyViewHolder.class;
    }
}
