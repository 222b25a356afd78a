/*
 * Maps a TemplateComplexTopLayer to a holder by its numeric template id. Three ids share the
 * horizontal layout, and every other id gets DummyViewHolder, so an unknown template still
 * resolves to a holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateComplexHorizontalViewHolder;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.terra.DummyViewHolder;

public class TemplateComplexTopLayerMapper extends BaseCardBinder<TemplateComplexTopLayer> {
    @Override
    public Class<?> getDataClass() {
        return TemplateComplexTopLayer.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                TemplateComplexHorizontalViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(TemplateComplexTopLayer topLayer) {
        Class<?> viewHolderClass;
        // For example, a template of 1003 gives TemplateComplexHorizontalViewHolder, while 1001 or
        // 1005 gives DummyViewHolder.
        switch (topLayer.template) {
            case 1002:
            case 1003:
            case 1004:
                viewHolderClass = TemplateComplexHorizontalViewHolder.class;
                break;
            default:
                viewHolderClass = DummyViewHolder.class;
        }
        return viewHolderClass;
    }
}
