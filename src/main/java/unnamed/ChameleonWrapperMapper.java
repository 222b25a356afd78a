/*
 * Maps ChameleonWrapperData to ChameleonWrapperViewHolder. The declared holder list holds only
 * that class, and getViewHolderClass returns it for every card without reading the argument, whose
 * parameter is named fmSearchCard here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.chameleon.ChameleonWrapperViewHolder;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

public class ChameleonWrapperMapper extends BaseCardBinder<ChameleonWrapperData> {

    @Override
    public Class<?> getDataClass() {
        return ChameleonWrapperData.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                ChameleonWrapperViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChameleonWrapperData fmSearchCard) {
        Class<?> viewHolderClass;
        viewHolderClass = ChameleonWrapperViewHolder.class;
        return viewHolderClass;
    }
}
